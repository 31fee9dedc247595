/*
 * Runs PIN-protected token operations on data kept in secure storage: changing and checking the
 * PIN, producing an OTP, a signature or a derivation code, reading the token's properties and
 * storing a clock offset. Each suspend function moves to the IO dispatcher and opens secure
 * storage with the configured timeout and secondary key. The PIN-based calls then read the static
 * and dynamic vectors and build a device fingerprint from the primary key. The token routine runs
 * on those bytes, and the serialized state it returns is written back as the new dynamic vector
 * before storage's initialize is called again. Results come back as ApiResult, where success
 * carries the payload and error carries the numeric code, its text from CryptoUtils.errorText and,
 * where one exists, a count; most exceptions that escape become code -1.
 */
package com.seldedex.vasco

import android.content.Context
import app.codec.ChallengeState
import app.codec.CodecUtils
import app.codec.ErrorResult
import app.codec.KeyConfig
import app.codec.RecordState
import app.codec.ResponseGenerator
import com.cyvevex.digipass.sdk.models.d_2 as DigipassSDKException
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import crypto.CryptoUtils
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.protocol.TlvCodec
import response.ListResponse
import response.ResponseBase
import response.SerializedResponse
import data.result.ApiResult

/**
 * Holds no fields. Each function reloads token state from secure storage and writes it back, so
 * the stored vectors and time shift are the only state shared between calls.
 */
object VascoDigipass {

    /**
     * Changes the Digipass PIN.
     *
     * @param context    Activity context.
     * @param currentPin Current PIN.
     * @param newPin     New PIN.
     */
    suspend fun changePin(context: Context,
        currentPin: String,
        newPin: String
    ) = runCatching {
        // Storage, fingerprint and token work all run on the IO dispatcher. The return@withContext
        // branches below leave only this block, so their ApiResult.Error becomes the function's
        // result without passing through getOrElse.
        withContext(Dispatchers.IO) {
            val timeOut = VascoSDK.config.timeoutSeconds
            val secondaryKey = VascoSDK.config.secondaryKey

            // If storage cannot be opened, its error result is returned unchanged and neither
            // vector is read or rewritten.
            val secureStorage = when (val initResult =
                VascoSecureStorage.init(timeOut, context, secondaryKey)) {
                is ApiResult.Error -> {
                    return@withContext initResult
                }
                is ApiResult.Success -> {
                    initResult.data
                }
            }

            // Retrieving data from the secure storage
            val staticVector = secureStorage.api.getBytes("staticVector")
            // The dynamic vector read here is the value that is replaced after the operation,
            // whatever the operation's outcome.
            val dynamicVector = secureStorage.api.getBytes("dynamicVector")

            // The fingerprint is built from the Android ID and the primary key and goes into both
            // the PIN check and the PIN encryption. If it fails, the call ends before any PIN
            // bytes are created.
            val deviceFingerPrint = when (val fingerPrintResult = VascoDeviceBinding.createFingerprintWithAndroidId(
                context,
                VascoSDK.config.primaryKey
            )) {
                is ApiResult.Error -> {
                    return@withContext fingerPrintResult
                }
                is ApiResult.Success -> {
                    fingerPrintResult.data
                }
            }

            // Get PIN bytes
            val currentPINBytes = currentPin.toByteArray()
            val currentPINLength = currentPin.length
            val newPINBytes = newPin.toByteArray()
            val newPINLength = newPin.length

            // Every branch and both catches yield a ResponseBase, so the wipe, storage write and
            // logging below run the same way whether the change worked or was refused.
            val response = try {
                // Check the format of the PIN
                ErrorResult.checkPin(currentPINLength, currentPINBytes)
                // Both PINs are format-checked before the vectors are parsed. A throw from either
                // check goes straight to the catch blocks.
                ErrorResult.checkPin(newPINLength, newPINBytes)

                // Check that the vector has the correct content and extract necessary information from it
                TlvCodec.verify(staticVector, dynamicVector)

                // Get session, setup useful fields
                val record = TlvCodec.createContext(staticVector, dynamicVector)
                // A PIN change is only possible on a record in simple mode. Any other record is
                // answered with code -4031, and no PIN is verified.
                if (!record.isSimpleMode) {
                    record.recycle()
                    ResponseBase(
                        -4031,
                        0,
                        TlvCodec.serialize(record)
                    )
                } else {
                    // The current PIN is verified first. Its code picks the branch, its count is
                    // carried by a failing response, and its value supplies the bytes given to
                    // storePin later.
                    val result = ErrorResult.verifyPin(
                        currentPINBytes,
                        currentPINLength,
                        record,
                        deviceFingerPrint
                    )
                    val responseCode = result.code
                    val changeResponse = if (responseCode != 0) {
                        val serialized = TlvCodec.serialize(record)
                        ResponseBase(
                            responseCode,
                            result.count,
                            serialized
                        )
                    } else {
                        // Check the new PIN
                        val errorCode = ErrorResult.checkNewPin(
                            newPINBytes,
                            newPINLength,
                            record
                        )
                        // A nonzero code from checkNewPin is returned as it is, with a count of 0,
                        // before the strict rule below is applied.
                        if (errorCode != 0) {
                            val serialized = TlvCodec.serialize(record)
                            ResponseBase(
                                errorCode,
                                0,
                                serialized
                            )
                        } else if ((record.ecLevel as KeyConfig).strict
                            && (CryptoUtils.isEmpty(newPINBytes)
                                    || Arrays.equals(newPINBytes, currentPINBytes))
                        ) {
                            // When the key config is strict, a new PIN that is empty or equal to
                            // the current PIN is refused with code -4028. Without strict mode,
                            // either is accepted if checkNewPin allowed it.
                            val serialized = TlvCodec.serialize(record)
                            ResponseBase(
                                -4028,
                                0,
                                serialized
                            )
                        } else {
                            // Compute PIN block
                            val pinBlock = ErrorResult.computeBlock(newPINBytes, record)
                            // The first 4 bytes of the PIN block are copied into the record's
                            // version buffer. If either array is shorter than 4 bytes, the copy
                            // throws and the generic catch turns the throw into an error response.
                            System.arraycopy(pinBlock, 0, (record.version as RecordState).versionBuffer, 0, 4)
                            // Encrypt
                            val encryptedPin = ErrorResult.encryptPin(
                                newPINBytes,
                                record,
                                deviceFingerPrint
                            )
                            // The encrypted new PIN is stored together with the bytes that
                            // ChallengeState.toBytes makes from the value of the earlier
                            // current-PIN check.
                            ErrorResult.storePin(
                                record,
                                ChallengeState.toBytes(result.value as ByteArray?),
                                encryptedPin,
                                true
                            )
                            (record.version as RecordState).pinChanged = true
                            // pinChanged is set before serializing, so the flag is part of the
                            // data written back as the dynamic vector. encryptedPin is wiped once
                            // that data exists.
                            ResponseBase(
                                0,
                                0,
                                TlvCodec.serialize(record)
                            ).also {
                                CryptoUtils.wipe(encryptedPin)
                            }
                        }
                    }
                    // Every simple-mode outcome reaches this recycle, which runs after the
                    // response holding the serialized record has been built.
                    record.recycle()
                    changeResponse
                }
            } catch (e: DigipassSDKException) {
                ResponseBase(e.a())
            } catch (e: Exception) {
                // Any other exception becomes a response built from the exception itself, so
                // control still reaches the storage write and logging below.
                ResponseBase(e)
            }

            // Both PIN arrays are wiped after the try block. Because each catch produces a
            // response, every handled path passes through here.
            CryptoUtils.wipe(currentPINBytes)
            CryptoUtils.wipe(newPINBytes)

            // Data from failing responses is stored too, so whatever the record held when it was
            // serialized is kept even when the change is refused.
            secureStorage.api.putBytes("dynamicVector", response.getData())
            // Every putBytes in this object is followed by this call with the storage fingerprint
            // and the configured timeout. A change to how stored data is saved has to be made in
            // each function.
            secureStorage.api.initialize(
                context,
                secureStorage.storageFingerprint,
                VascoSDK.config.timeoutSeconds
            )

            // Only code 0 counts as success. An error result keeps the code, the text for that
            // code and the count from the response.
            if (response.code == 0) {
                Logger.i("Change PIN success")
                ApiResult.Success(Unit)
            } else {
                Logger.e("Change PIN error ", CryptoUtils.errorText(response.code).toString())
                ApiResult.Error(response.code, CryptoUtils.errorText(response.code), response.count)
            }
        }
    }.getOrElse { exception ->
        if (exception is SecureStorageSDKException) {
            // Storage exceptions are only logged here. Like every other exception, they are
            // reported as code -1 with the exception message, or with an empty string when the
            // message is null.
            Logger.e("Failed to read Secure Storage ${exception.errorCode}")
        }

        ApiResult.Error(-1, exception.message ?: "", null)
    }

    /**
     * Generates a derivation code from the OTP of the first application.
     *
     * @param context Activity context.
     * @param pin     PIN used for processing.
     */
    suspend fun generateDerivationCode(
        context: Context,
        pin: String
    ) = runCatching {
        // The setup matches changePin, except that the stored time shift is also read, because the
        // OTP that the code is mixed with needs it.
        withContext(Dispatchers.IO) {
            val timeOut = VascoSDK.config.timeoutSeconds
            val secondaryKey = VascoSDK.config.secondaryKey

            val secureStorage = when (val initResult =
                VascoSecureStorage.init(timeOut, context, secondaryKey)) {
                is ApiResult.Error -> {
                    return@withContext initResult
                }
                is ApiResult.Success -> {
                    initResult.data
                }
            }

            // Retrieving data from the secure storage
            val staticVector = secureStorage.api.getBytes("staticVector")
            val dynamicVector = secureStorage.api.getBytes("dynamicVector")
            // The time shift is stored as a decimal string by syncClientServerTime. This read is
            // outside the try block, so if toLong throws, the result is code -1 with a null
            // message from getOrElse.
            val timeShift = secureStorage.api.getString("timeShift").toLong()

            // Retrieving data from the Fingerprint Generation
            val deviceFingerPrint =
                when (val fingerPrintResult = VascoDeviceBinding.createFingerprintWithAndroidId(
                    context,
                    VascoSDK.config.primaryKey
                )) {
                    is ApiResult.Error -> {
                        return@withContext fingerPrintResult
                    }
                    is ApiResult.Success -> {
                        fingerPrintResult.data
                    }
                }

            // pinBytes is wiped in the finally block, so it is cleared even when a throw is turned
            // into a response by the catches.
            val pinBytes = pin.toByteArray()
            val pinLength = pin.length
            // Each path yields a SerializedResponse. Its data becomes the new dynamic vector, and
            // on success its value is the derivation code string.
            val response: SerializedResponse =
                try {
                // Check the format of the PIN
                ErrorResult.checkPin(pinLength, pinBytes)

                // Create the context and validate PIN
                val check = ResponseGenerator.validate(
                    staticVector,
                    dynamicVector,
                    1,
                    pinBytes,
                    pinLength,
                    "",
                    true,
                    null,
                    false,
                    deviceFingerPrint
                )

                // validate builds the session and checks the PIN for application 1 against the
                // fingerprint. A failure passes check.extra in the last argument, where the other
                // failures below pass 0.
                if (check.code != 0) {
                    check.session.recycle()
                    // PIN is incorrect
                    ResponseGenerator.createCheckResult(check.code, check.session, null, check.extra)
                } else {
                    val session = check.session
                    val element = session.findElement(1)
                    // Application 1 is the element used throughout. Its entries must pass
                    // validateEntries with the element's own fullCheck setting, or the result is
                    // code -4063.
                    if (!CodecUtils.validateEntries(session, element.fullCheck)) {
                        check.session.recycle()
                        ResponseGenerator.createCheckResult(
                            -4063,
                            session,
                            null,
                            0
                        )
                    } else {
                        val entryType = CodecUtils.getEntryType(element)
                        // Entry type 5, or entry type 3 at a level above 1, is also answered with
                        // code -4063, before any OTP is built.
                        if (entryType == 5
                            || (entryType == 3 && element.level > 1)
                        ) {
                            check.session.recycle()
                            ResponseGenerator.createCheckResult(
                                -4063,
                                session,
                                null,
                                0
                            )
                        } else if (CryptoUtils.isWeakPin(deviceFingerPrint)) {
                            check.session.recycle()
                            ResponseGenerator.createCheckResult(
                                -4064,
                                session,
                                null,
                                0
                            )
                        } else {
                            // The OTP for application 1 is built from the validated answers, the
                            // fingerprint and the stored time shift. Its text is the digit string
                            // that the derivation digits are mixed with below.
                            val response = ResponseGenerator.buildResponse(
                                session,
                                1,
                                check.answers,
                                deviceFingerPrint,
                                timeShift,
                                true
                            )
                            var derivationCode: String? = null
                            if (check.code == 0) {
                                val otpPart = response.text
                                val responseElement = session.findElement(1)
                                // The derived key is converted to a Long and written in decimal.
                                // It is then left-padded with zeros to the key config's digitCount
                                // when that count is nonzero; a longer string is kept as it is.
                                var derivationPart =
                                    ChallengeState.toLong(
                                        CodecUtils.deriveKey(
                                            session,
                                            responseElement,
                                            deviceFingerPrint,
                                            true
                                        )
                                    ).toString()
                                // For example, a digitCount of 6 and a derived value of 4521 give
                                // a diffSize of 2, so derivationPart becomes "004521".
                                if ((session.ecLevel as KeyConfig).digitCount != 0) {
                                    val diffSize =
                                        (session.ecLevel as KeyConfig).digitCount - derivationPart.length
                                    if (diffSize > 0) {
                                        for (i in 0 until diffSize) {
                                            derivationPart = "0" + derivationPart
                                        }
                                    }
                                }
                                // The check digit of the OTP is not mixed in
                                val otpLength = if (responseElement.checkDigit) {
                                    otpPart.length - 1
                                } else {
                                    otpPart.length
                                }
                                // Each derivation digit is added to an OTP digit modulo 10. For
                                // derivationPart "004521" and OTP "87654321" with a check digit,
                                // otpLength is 7 and the result is "870064".
                                var mixedPart = ""
                                for (i in derivationPart.indices) {
                                    // For i below otpLength the index is i itself; past that
                                    // point, i % otpLength wraps back to the start, so with an
                                    // otpLength of 4, i = 5 reads OTP digit 1.
                                    val index = if (i < otpLength) i else i % otpLength
                                    val otpDigit = otpPart.substring(index, index + 1)
                                    // With codeFormat 1, the OTP digit is read as hexadecimal, so
                                    // A to F count as 10 to 15 before the modulo. Otherwise a
                                    // non-decimal character makes parseInt throw, and a catch
                                    // turns that into an error response.
                                    val integer = if (responseElement.codeFormat == 1) {
                                        Integer.parseInt(otpDigit, 16)
                                    } else {
                                        Integer.parseInt(otpDigit)
                                    }
                                    // Subtracting 48 turns the ASCII digit character into its
                                    // numeric value.
                                    mixedPart += (derivationPart[i].code - 48 + integer) % 10
                                }
                                // Building Derivation Code
                                derivationCode = ResponseGenerator.appendCheckDigit(
                                    responseElement,
                                    mixedPart + otpPart.substring(0, otpLength)
                                )
                                (session.version as RecordState).derivationGenerated = true
                            }
                            // The final code is the mixed digits followed by the OTP without its
                            // check digit, then passed through appendCheckDigit; in the example,
                            // "870064" + "8765432" is the input. The session is recycled only
                            // after createCheckResult has used it.
                            val checkResult = ResponseGenerator.createCheckResult(
                                check.code,
                                session,
                                derivationCode,
                                0
                            )
                            check.session.recycle()
                            checkResult
                        }
                    }
                }
            } catch (e: DigipassSDKException) {
                SerializedResponse(e.a())
            } catch (e: Exception) {
                SerializedResponse(e)
            } finally {
                CryptoUtils.wipe(
                    pinBytes
                )
            }

            // As in the other PIN calls, the serialized session data replaces the stored dynamic
            // vector on every outcome.
            secureStorage.api.putBytes("dynamicVector", response.getData())
            secureStorage.api.initialize(
                context,
                secureStorage.storageFingerprint,
                VascoSDK.config.timeoutSeconds
            )

            if (response.code == 0) {
                Logger.i("generateDerivationCode success")
                // On success, the derivation code string is the payload. A failure returns the
                // code, its text and the response's count.
                ApiResult.Success(response.value as String?)
            } else {
                Logger.e(
                    "Generate Derivation code error ",
                    CryptoUtils.errorText(response.code).toString()
                )
                ApiResult.Error(response.code, CryptoUtils.errorText(response.code), response.count)
            }
        }
    }.getOrElse { exception ->
        if (exception is SecureStorageSDKException) {
            Logger.e("Failed to read Secure Storage ${exception.errorCode}")
        }

        // Unlike changePin, an exception that escapes here yields code -1 with a null message.
        ApiResult.Error(-1, null, null)
    }

    /**
     * Generates an OTP (One Time Password).
     *
     * @param applicationIndex Application index based on which the OTP will be generated.
     * @param context Activity context.
     * @param pin PIN used for processing.
     */
    suspend fun generateOTP(applicationIndex: Int,
                            context: Context,
                            pin: String
    ) = runCatching {
        // The setup matches generateDerivationCode. The OTP itself is computed entirely by
        // ResponseGenerator.generateResponse, with no data fields to sign.
        withContext(Dispatchers.IO) {
            val timeOut = VascoSDK.config.timeoutSeconds
            val secondaryKey = VascoSDK.config.secondaryKey

            val secureStorage = when (val initResult =
                VascoSecureStorage.init(timeOut, context, secondaryKey)) {
                is ApiResult.Error -> {
                    return@withContext initResult
                }
                is ApiResult.Success -> {
                    initResult.data
                }
            }

            // Retrieving data from the secure storage
            val staticVector = secureStorage.api.getBytes("staticVector")
            val dynamicVector = secureStorage.api.getBytes("dynamicVector")
            val timeShift = secureStorage.api.getString("timeShift").toLong()

            // Retrieving data from the Fingerprint Generation
            val deviceFingerPrint =
                when (val fingerPrintResult = VascoDeviceBinding.createFingerprintWithAndroidId(
                    context,
                    VascoSDK.config.primaryKey
                )) {
                    is ApiResult.Error -> {
                        return@withContext fingerPrintResult
                    }
                    is ApiResult.Success -> {
                        fingerPrintResult.data
                    }
                }

            val pinBytes = pin.toByteArray()

            // The null and false arguments stand where generateSignature passes its fields and
            // true. This call has no try block, so a throw leaves the stored vector unchanged and
            // returns code -1 with the message from getOrElse.
            val response = ResponseGenerator.generateResponse(
                staticVector,
                dynamicVector,
                timeShift,
                applicationIndex,
                pinBytes,
                pin.length,
                null,
                false,
                deviceFingerPrint
            )

            // The PIN bytes are cleared as soon as the response exists, before storage is touched
            // again.
            CryptoUtils.wipe(
                pinBytes
            )

            secureStorage.api.putBytes("dynamicVector", response.getData())
            secureStorage.api.initialize(
                context,
                secureStorage.storageFingerprint,
                VascoSDK.config.timeoutSeconds
            )

            if (response.code == 0) {
                Logger.i("Generate OTP success")
                // Success carries the OTP as the response text.
                ApiResult.Success(response.text)
            } else {
                Logger.e("Generate OTP error ", CryptoUtils.errorText(response.code).toString())
                ApiResult.Error(response.code, CryptoUtils.errorText(response.code), response.count)
            }
        }
    }.getOrElse { exception ->
        if (exception is SecureStorageSDKException) {
            Logger.e("Failed to read Secure Storage ${exception.errorCode}")
        }

        ApiResult.Error(-1, exception.message ?: "", null)
    }

    /**
     * Generates a signature over the given data fields.
     *
     * @param applicationIndex Application index based on which the signature will be generated.
     * @param context Activity context.
     * @param pin PIN used for processing.
     * @param signFields Data fields to sign.
     */
    suspend fun generateSignature(
        applicationIndex: Int,
        context: Context,
        pin: String,
        vararg signFields: String
    ) = runCatching{
        // Differs from generateOTP only in what is given to generateResponse: the signFields array
        // and true instead of null and false. The vararg may be empty.
        withContext(Dispatchers.IO) {
            val timeOut = VascoSDK.config.timeoutSeconds
            val secondaryKey = VascoSDK.config.secondaryKey

            val secureStorage = when (val initResult =
                VascoSecureStorage.init(timeOut, context, secondaryKey)) {
                is ApiResult.Error -> {
                    return@withContext initResult
                }
                is ApiResult.Success -> {
                    initResult.data
                }
            }

            // Retrieving data from the secure storage
            val staticVector = secureStorage.api.getBytes("staticVector")
            val dynamicVector = secureStorage.api.getBytes("dynamicVector")
            val timeShift = secureStorage.api.getString("timeShift").toLong()

            // Retrieving data from the Fingerprint Generation
            val deviceFingerPrint =
                when (val fingerPrintResult = VascoDeviceBinding.createFingerprintWithAndroidId(
                    context,
                    VascoSDK.config.primaryKey
                )) {
                    is ApiResult.Error -> {
                        return@withContext fingerPrintResult
                    }
                    is ApiResult.Success -> {
                        fingerPrintResult.data
                    }
                }

            val pinBytes = pin.toByteArray()

            val response = ResponseGenerator.generateResponse(
                staticVector,
                dynamicVector,
                timeShift,
                applicationIndex,
                pinBytes,
                pin.length,
                signFields,
                true,
                deviceFingerPrint
            )

            CryptoUtils.wipe(
                pinBytes
            )

            secureStorage.api.putBytes("dynamicVector", response.getData())
            secureStorage.api.initialize(
                context,
                secureStorage.storageFingerprint,
                VascoSDK.config.timeoutSeconds
            )

            if (response.code == 0) {
                Logger.i("Generate Signature success")
                // The signature comes back as the response text, the same field that generateOTP
                // returns.
                ApiResult.Success(response.text)
            } else {
                Logger.e("Generate Signature error ", CryptoUtils.errorText(response.code).toString())
                ApiResult.Error(response.code, CryptoUtils.errorText(response.code), response.count)
            }
        }
    }.getOrElse { exception ->
        if (exception is SecureStorageSDKException) {
            Logger.e("Failed to read Secure Storage ${exception.errorCode}")
        }

        // Escaped exceptions give code -1 with a null message, as in generateDerivationCode.
        ApiResult.Error(-1, null, null)
    }


    /**
     * Retrieves the properties of the Digipass.
     *
     * @param context Activity context.
     */
    suspend fun getDigipassProperties(
        context: Context
    ) = runCatching {
        // Needs no PIN and no fingerprint, and never writes to storage. It only parses the stored
        // vectors into a ListResponse.
        withContext(Dispatchers.IO) {
            val timeOut = VascoSDK.config.timeoutSeconds
            val secondaryKey = VascoSDK.config.secondaryKey

            val secureStorage = when (val initResult =
                VascoSecureStorage.init(timeOut, context, secondaryKey)) {
                is ApiResult.Error -> {
                    return@withContext initResult
                }
                is ApiResult.Success -> {
                    initResult.data
                }
            }

            // Retrieving data from the secure storage
            val staticVector = secureStorage.api.getBytes("staticVector")
            val dynamicVector = secureStorage.api.getBytes("dynamicVector")

            val response = try {
                // At least one vector must be present. If the dynamic vector is missing, the
                // static vector is parsed alone; otherwise the pair is verified and combined, as
                // in the PIN calls.
                if (staticVector != null || dynamicVector != null) {

                    // Create the context from the vectors
                    val ctx =
                        if (dynamicVector == null) {
                            TlvCodec.parse(staticVector)
                        } else {
                            // Pre-verification of the vectors
                            TlvCodec.verify(staticVector, dynamicVector)
                            TlvCodec.createContext(staticVector, dynamicVector)
                        }

                    // Code 0 is set up front. The status and message come from the record's
                    // checksum and the key config's label.
                    val result = ListResponse(0)
                    result.status = (ctx.version as RecordState).checksum
                    result.message = (ctx.ecLevel as KeyConfig).label

                    // Full verification of the entries
                    CodecUtils.validateEntries(ctx, false)
                    // Card info of the current element
                    CodecUtils.createCardInfo(ctx.matrix as ChallengeState)

                    // One entry is built per element, maskPattern of them in total, each from the
                    // ChallengeState at the same index of ctx.mode.
                    val entries: Array<ListResponse.Entry?> = arrayOfNulls(
                        ctx.maskPattern)

                    // The unchecked cast needs mode to hold at least maskPattern ChallengeState
                    // items. A shorter array or a different type throws, and a catch turns that
                    // into an error response.
                    val matrix = ctx.mode as Array<ChallengeState>
                    for (i in 0 until ctx.maskPattern) {
                        entries[i] = CodecUtils.createCardInfo(matrix[i])
                    }

                    result.entries = entries

                    result
                } else {
                    // When neither vector is stored, unsupported() is called. If it returns
                    // instead of throwing, the NullPointerException still reaches the generic
                    // catch and becomes an error response.
                    TlvCodec.unsupported()
                    throw NullPointerException()
                }
            } catch (e: DigipassSDKException) {
                ListResponse(e.a())
            } catch (e: Exception) {
                ListResponse(e)
            }

            // An error here carries no count, only the code and its text.
            if (response.code == 0) {
                Logger.i("GetDigipassProperties success")
                ApiResult.Success(response)
            } else {
                Logger.e("GetDigipassProperties error ", CryptoUtils.errorText(response.code).toString())
                ApiResult.Error(response.code, CryptoUtils.errorText(response.code), null)
            }
        }
    }.getOrElse { exception ->
        if (exception is SecureStorageSDKException) {
            Logger.e("Failed to read Secure Storage ${exception.errorCode}")
        }

        ApiResult.Error(-1, null, null)
    }

    /**
     * Allows the application to update the time shift between the Digipass and the server.
     *
     * @param serverTimeInUtcSeconds Server time in UTC seconds.
     * @param context Activity context.
     */
    suspend fun syncClientServerTime(
        serverTimeInUtcSeconds: Long,
        context: Context
    ) = runCatching {
        withContext(Dispatchers.IO) {
            // The time shift is the server time minus the device time, in whole seconds. A server
            // at 1000000 and a device clock at 999940 give 60, which the OTP, signature and
            // derivation calls later read back.
            val timeShift =
                serverTimeInUtcSeconds - System.currentTimeMillis() / 1000

            val timeOut = VascoSDK.config.timeoutSeconds
            val secondaryKey = VascoSDK.config.secondaryKey

            // Only the time shift is written; the vectors are not read and no fingerprint is
            // needed. A storage init error becomes the result as it is.
            when (val initResult = VascoSecureStorage.init(timeOut, context, secondaryKey)) {
                is ApiResult.Error -> {
                    initResult
                }
                is ApiResult.Success -> {
                    initResult.data.api.putString("timeShift", timeShift.toString())
                    initResult.data.api.initialize(
                        context,
                        initResult.data.storageFingerprint,
                        VascoSDK.config.timeoutSeconds
                    )
                    Logger.i("syncClientServerTime success")
                    ApiResult.Success(Unit)
                }
            }
        }
    }.getOrElse { exception ->
        if (exception is SecureStorageSDKException) {
            Logger.e("Failed to read Secure Storage ${exception.errorCode}")
            // Storage exceptions here keep their own errorCode and message. Only other exceptions
            // become code -1.
            return@getOrElse ApiResult.Error(exception.errorCode, exception.message ?: "", null)
        }

        ApiResult.Error(-1, exception.message ?: "", null)
    }

    /**
     * Checks the validity of a PIN.
     *
     * @param context Activity context.
     * @param pin PIN used for processing.
     */
    suspend fun validatePin(
        context: Context,
        pin: String
    ) = runCatching {
        // Runs the same checks as changePin up to the current-PIN verification and stops there.
        // The record's serialized data is still written back as the dynamic vector.
        withContext(Dispatchers.IO) {
            val timeOut = VascoSDK.config.timeoutSeconds
            val secondaryKey = VascoSDK.config.secondaryKey

            val secureStorage = when (val initResult =
                VascoSecureStorage.init(timeOut, context, secondaryKey)) {
                is ApiResult.Error -> {
                    return@withContext initResult
                }
                is ApiResult.Success -> {
                    initResult.data
                }
            }

            // Retrieving data from the secure storage
            val staticVector = secureStorage.api.getBytes("staticVector")
            val dynamicVector = secureStorage.api.getBytes("dynamicVector")

            // Retrieving data from the Fingerprint Generation
            val deviceFingerPrint =
                when (val fingerPrintResult = VascoDeviceBinding.createFingerprintWithAndroidId(
                    context,
                    VascoSDK.config.primaryKey
                )) {
                    is ApiResult.Error -> {
                        return@withContext fingerPrintResult
                    }
                    is ApiResult.Success -> {
                        fingerPrintResult.data
                    }
                }

            // Get PIN bytes
            val pinBytes = pin.toByteArray()
            val pinLength = pin.length

            val response = try {
                // Check the format of the PIN
                ErrorResult.checkPin(pinLength, pinBytes)

                // Check that the vector has the correct content and extract necessary information from it
                TlvCodec.verify(staticVector, dynamicVector)

                // Get session, setup useful fields
                val ctx = TlvCodec.createContext(staticVector, dynamicVector)
                // A record outside simple mode gives code -4031, with the record checksum and a
                // zero passed alongside the code and the serialized record.
                if (!ctx.isSimpleMode) {
                    ctx.recycle()
                    SerializedResponse(
                        -4031,
                        (ctx.version as RecordState).checksum.toInt(),
                        0,
                        TlvCodec.serialize(ctx),
                        null
                    )
                } else {
                    // Otherwise verifyPin's own response is the result, and the record is recycled
                    // after that response has been produced.
                    ErrorResult.verifyPin(pinBytes, pinLength, ctx, deviceFingerPrint).also {
                        ctx.recycle()
                    }
                }
            } catch (e: DigipassSDKException) {
                SerializedResponse(e.a())
            } catch (e: Exception) {
                SerializedResponse(e)
            } finally {
                CryptoUtils.wipe(
                    pinBytes
                )
            }

            secureStorage.api.putBytes("dynamicVector", response.getData())
            secureStorage.api.initialize(
                context,
                secureStorage.storageFingerprint,
                VascoSDK.config.timeoutSeconds
            )

            // Success has no payload. A failed check returns the code, its text and the count from
            // the response.
            if (response.code == 0) {
                Logger.i("Validate PIN success")
                ApiResult.Success(Unit)
            } else {
                Logger.e("Validate PIN error ", CryptoUtils.errorText(response.code).toString())
                ApiResult.Error(response.code, CryptoUtils.errorText(response.code), response.count)
            }
        }
    }.getOrElse { exception ->
        if (exception is SecureStorageSDKException) {
            Logger.e("Failed to read Secure Storage ${exception.errorCode}")
        }

        ApiResult.Error(-1, exception.message ?: "", null)
    }
}
