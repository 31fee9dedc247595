/*
 * Verifies a PIN and an optional one-time code against a record parsed from the request bytes, and
 * returns a BinaryResponse that carries either a negative status code or the re-serialized record.
 * verifyCredential first sets up the record state and gets a 16-byte session key through
 * SessionCrypto, seeded either from the client IV or from a key string built from the record. It
 * then checks the length, alphabet and check digits of both inputs. Next it derives keys from the
 * PIN with deriveKey and tests them with checkResponse, which also sets the record's checksum
 * state. On success it raises per-element counters and stores the decrypted key bytes in the
 * record. Each return path clears the record.
 */
package app.codec;

import keys.KeyBytes;

import app.protocol.TlvCodec;

import records.DataRecord;

import response.BinaryResponse;

import crypto.CryptoUtils;

public final class CredentialVerifier {

	public static final class DecryptedBlock
	{
		public int code;
		public byte[] data;
		public DecryptedBlock(int code, byte[] data)
		{
			this.code = code;
			this.data = data;
		}
	}

	/**
	 * Holds a primary string, a status code and an extra string; verifyCredential nulls both
	 * strings before returning.
	 */
	public static final class ParsedCredential
	{
		public String value;
		public int code;
		public String extra;
		public ParsedCredential(String s1, int code, String s2)
		{
			this.code = code;
			this.value = s1;
			this.extra = s2;
		}
	}

	public static final class StatusResult
	{
		public int code;
		public String message;
		public StatusResult()
		{
			this(-4020, null);
		}

		public StatusResult(int code, String message)
		{
			this.code = code;
			this.message = message;
		}
	}

	/**
	 * identifier and pinCode are dereferenced without checks, so both must be non-null.
	 */
	public static BinaryResponse verifyCredential(String identifier, String pinCode, String otp, byte[] clientIv, int keyLookupId, String userDigest, byte[] requestData)
	{
		DataRecord record = TlvCodec.parse(requestData);

		((RecordState)record.state).type = 7;
		// The mode split at 7/8 recurs throughout the method and selects between two handling
		// paths for keys, check digits and OTP trimming.
		if (((KeyConfig)record.config).mode <= 7)
			((RecordState)record.state).length = 0;
		else
			((RecordState)record.state).length = 7;
		((RecordState)record.state).subType = 7;

		// A 10-character identifier replaces the label; any other length keeps the first three
		// label characters and appends it, e.g. label "ABC1234567" and identifier "89" give
		// "ABC89". deriveKey later reads label bytes 0 to 9, so the label must then have at least
		// 10 bytes.
		if(identifier.length() == 10)
			((KeyConfig)record.config).label = identifier;
		else
			((KeyConfig)record.config).label = ((KeyConfig)record.config).label.substring(0, 3) + identifier;

		if (((KeyConfig)record.config).decimal)
		{
			record.clear();
			return new BinaryResponse(-4078);
		}

		boolean disconnectOnExpire = ((((RecordState)record.state).type == 0x38) || (((RecordState)record.state).type <= 0));

		byte[] sessionKey = ChallengeState.copy(clientIv);
		SessionCrypto.Result decryptionResult;
		// The labeled block lets each failure set decryptionResult and leave with break, so the
		// single check after it does the cleanup and builds the response.
		decryption:
		{
			int keyLength;
			// The IV path is taken when the config is enabled or an IV is given; here keyLookupId
			// doubles as the key length passed to deriveSessionKey, and a nonzero validation code
			// aborts with that code.
			if ((((KeyConfig)record.config).enabled) || !CryptoUtils.isEmptyArray(clientIv))
			{
				int decryptCode = SessionCrypto.validate(clientIv, keyLookupId, record);
				if (decryptCode != 0)
				{
					CryptoUtils.wipe(sessionKey);
					decryptionResult = new SessionCrypto.Result(decryptCode, null);
					break decryption;
				}
				keyLength = keyLookupId;
			}
			else
			{
				String derivedKey;
				if (disconnectOnExpire)
					derivedKey = SessionCrypto.baseKeyString(record);
				else
					derivedKey = SessionCrypto.typedKeyString(record);

				// The key bytes come from getBytes in the platform default charset, while
				// keyLength counts characters.
				sessionKey = derivedKey.getBytes();
				keyLength = derivedKey.length();
			}

			// The weak-key rejection applies only to active configs; an empty key skips the check
			// and goes on to derivation.
			if((!CryptoUtils.isEmptyArray(sessionKey)) && (((KeyConfig)record.config).active) && (CryptoUtils.isWeak(sessionKey)))
			{
				CryptoUtils.wipe(sessionKey);
				decryptionResult = new SessionCrypto.Result(-4028, null);
			}
			else
			{
				// The first four bytes of the prefix computed from the raw key go into the state
				// before derivation, so computePrefix must return at least four bytes.
				byte[] prefixBytes = SessionCrypto.computePrefix(sessionKey, record);
				for (int j = 0; j < 4; j++)
				{
					((RecordState)record.state).prefix[j] = prefixBytes[j];
				}

				byte[] sessionKeyOut = new byte[16];
				if ((!CryptoUtils.isEmptyString(userDigest)) && (((KeyConfig)record.config).mode > 7))
					((RecordState)record.state).supported = true;

				SessionCrypto.deriveSessionKey(record, clientIv, keyLookupId, sessionKey, keyLength, sessionKeyOut, userDigest);
				// The raw key material is wiped as soon as the 16-byte derived key exists.
				CryptoUtils.wipe(sessionKey);
				decryptionResult = new SessionCrypto.Result(0, sessionKeyOut);
			}
		}

		// On success sessionKey is repointed at the derived key, which the later wipes and the
		// final decrypt use.
		if(decryptionResult.code == 0)
		{
			sessionKey = decryptionResult.data;
			decryptionResult = new SessionCrypto.Result(0, sessionKey);
		}

		if(decryptionResult.code != 0)
		{
			record.clear();
			return new BinaryResponse(decryptionResult.code);
		}

		boolean hasOtp = !CryptoUtils.isEmptyString(null);

		KeyConfig keyConfig = (KeyConfig)record.config;
		// The expected PIN length is 16 hex or 20 decimal characters, doubled in strict mode, plus
		// one trailing check digit when shouldLog is set; e.g. ready, strict and shouldLog give
		// 16*2+1 = 33, while a plain decimal config gives 20.
		int expectedLength = (keyConfig.ready ? 16 : 20) * (keyConfig.strict ? 2 : 1) + (keyConfig.shouldLog ? 1 : 0);

		// Holds the first failing check's code, or 0; the checks run in the order length,
		// alphabet, PIN check digit, OTP alphabet, OTP check digit.
		int dataPacketIsUpdated;
		if(pinCode.length() != expectedLength)
		{
			dataPacketIsUpdated = -4012;
		}
		else if (((KeyConfig)record.config).ready ? !CryptoUtils.isHex(pinCode) : !CryptoUtils.isDigits(pinCode))
		{
			dataPacketIsUpdated = -4013;
		}
		else if (((KeyConfig)record.config).shouldLog
				&& !checkChecksum((identifier.length() == 10 ? identifier.substring(3) : identifier) + pinCode, ((KeyConfig)record.config).ready))
		{
			// Reached when the PIN's last character fails checkChecksum over the identifier (minus
			// its first three characters if it has ten) joined with the PIN.
			dataPacketIsUpdated = -4023;
		}
		else if (!CryptoUtils.isEmptyString(otp))
		{
			boolean invalidOtp = ((KeyConfig)record.config).ready ?
					!CryptoUtils.isHex(otp) :
					!CryptoUtils.isDigits(otp);
			if (invalidOtp)
			{
				dataPacketIsUpdated = hasOtp ? -4021 : -4015;
			}
			else
			{
				byte mode = ((KeyConfig)record.config).mode;
				if (mode >= 8 || !hasOtp)
				{
					boolean hexDigits = ((KeyConfig)record.config).ready;
					String checkedOtp;
					// In mode 7 or below a decimal OTP is converted with convertDigits first and
					// then checked as hex; otherwise it is checked in its own alphabet.
					if (mode <= 7 && !hexDigits)
					{
						checkedOtp = ChallengeState.convertDigits(otp);
						hexDigits = true;
					}
					else
					{
						checkedOtp = otp;
					}
					if (!checkChecksum(checkedOtp, hexDigits))
						dataPacketIsUpdated = -4016;
					else
						dataPacketIsUpdated = 0;
				}
				else
				{
					dataPacketIsUpdated = 0;
				}
			}
		}
		else
		{
			dataPacketIsUpdated = 0;
		}

		if (dataPacketIsUpdated != 0) {
			record.clear();
			CryptoUtils.wipe(sessionKey);
			return new BinaryResponse(dataPacketIsUpdated);
		}

		// Check digits are stripped only after validation: the PIN's when shouldLog is set, and
		// here the OTP's in mode 8 and above, before any conversion.
		if(((KeyConfig)record.config).shouldLog)
			pinCode = pinCode.substring(0, pinCode.length() - 1);

		if((!CryptoUtils.isEmptyString(otp)) && ((KeyConfig)record.config).mode >= 8)
			otp = otp.substring(0, otp.length() - 1);

		// Decimal input is converted because the PIN is later decoded as hex; in mode 7 or below
		// the OTP's last character is dropped only after this conversion.
		if (!((KeyConfig)record.config).ready) {
			pinCode = ChallengeState.convertDigits(pinCode);
			if(!CryptoUtils.isEmptyString(otp))
				otp = ChallengeState.convertDigits(otp);
		}

		if ((!CryptoUtils.isEmptyString(otp)) && (((KeyConfig)record.config).mode <= 7))
			otp = otp.substring(0, otp.length() - 1);

		if (!CryptoUtils.isEmptyString(null)) {
			throw new NullPointerException();
		}

		ParsedCredential response;
		credential:
		{
			// The condition is constant, so this block never runs.
			if (0 + 0 != 0) {
				byte[] digest = (byte[]) CryptoUtils.digest((byte) 2, ("" + (CryptoUtils.isEmptyString(null) ? "" : null)).getBytes()).value;
				byte[] secondCvvKey = new byte[16];
				System.arraycopy(digest, 0, secondCvvKey, 0, 16);
				CryptoUtils.wipe(digest);

				if (((KeyConfig) record.config).mode <= 7) {
					byte[] encryptedKey = (byte[]) CryptoUtils.encrypt((byte) 2, (byte) 1, secondCvvKey, null, ((KeyConfig) record.config).key).value;
					System.arraycopy(encryptedKey, 0, ((KeyConfig) record.config).key, 0, encryptedKey.length);
					CryptoUtils.wipe(encryptedKey);

					String firstSegment = encryptSegment(pinCode, secondCvvKey, (byte) 1, 0, 16);
					pinCode = ((KeyConfig) record.config).strict ?
							firstSegment + encryptSegment(pinCode, secondCvvKey, (byte) 1, 16, 16) :
							firstSegment;
				} else {
					pinCode = encryptSegment(pinCode, secondCvvKey, (byte) 2, 0, pinCode.length());
				}

				StatusResult decryptedSecondCvvResult;
				secondCvv:
				{
					String secondCVV;
					if (!CryptoUtils.isEmptyString(otp)) {
						ChallengeState[] elements = (ChallengeState[]) record.elements;
						int expectedDigits = 0;

						for (int i = 0; i < record.count; i++) {
							ChallengeState element = elements[i];
							if (element.active && !element.hidden && element.state.supported) {
								expectedDigits++;
								expectedDigits = (byte) expectedDigits;
							}
						}

						if (otp.length() < expectedDigits) {
							decryptedSecondCvvResult = new StatusResult();
							break secondCvv;
						}

						String sizeIndicator = otp.substring(0, expectedDigits);
						String encodedDigits = otp.substring(expectedDigits);
						boolean padded = encodedDigits.length() % 2 != 0;

						byte[] encodedBytes = CryptoUtils.hexToBytes(padded ? encodedDigits + "0" : encodedDigits);
						byte mode = ((KeyConfig) record.config).mode;
						if (mode <= 7 && encodedBytes.length != 32) {
							CryptoUtils.wipe(encodedBytes);
							decryptedSecondCvvResult = new StatusResult();
							break secondCvv;
						}

						byte[] secondCvvInputText = (byte[]) CryptoUtils.encrypt((byte) 2, mode <= 7 ? (byte) 2 : (byte) 3, secondCvvKey, null, encodedBytes).value;
						String decodedDigits = CryptoUtils.bytesToHex(secondCvvInputText);
						if (padded)
							decodedDigits = decodedDigits.substring(0, decodedDigits.length() - 1);

						StringBuffer sbout = new StringBuffer(sizeIndicator);

						int previousLength = 0;
						for (int i = 0; i < expectedDigits; i++) {
							int end = Integer.parseInt("" + sizeIndicator.charAt(i), 16) + previousLength;
							if (end > decodedDigits.length()) {
								CryptoUtils.wipe(encodedBytes);
								CryptoUtils.wipe(secondCvvInputText);
								if (((KeyConfig) record.config).mode <= 7)
									decryptedSecondCvvResult = new StatusResult(0, otp);
								else
									decryptedSecondCvvResult = new StatusResult();
								break secondCvv;
							}
							sbout.append(decodedDigits.substring(previousLength, end));
							previousLength = end;
						}

						secondCVV = sbout.toString();

						CryptoUtils.wipe(encodedBytes);
						CryptoUtils.wipe(secondCvvInputText);
					} else {
						secondCVV = null;
					}
					decryptedSecondCvvResult = new StatusResult(0, secondCVV);
				}

				CryptoUtils.wipe(secondCvvKey);

				if (decryptedSecondCvvResult.code != 0) {
					CryptoUtils.wipe(secondCvvKey);
					response = new ParsedCredential(null, decryptedSecondCvvResult.code, null);
					break credential;
				}

				otp = decryptedSecondCvvResult.message;
				CryptoUtils.wipe(secondCvvKey);
				decryptedSecondCvvResult.message = null;
			}
			// response.value feeds the key derivation below and response.extra feeds the counter
			// update.
			response = new ParsedCredential(pinCode, 0, otp);
		}

		if(response.code != 0) {
			record.clear();
			CryptoUtils.wipe(sessionKey);
			return new BinaryResponse(response.code);
		}

		// Records only whether an IV was supplied; on success it is stored as state.hasExtra.
		boolean validated = !CryptoUtils.isEmptyArray(clientIv);

		pinCode = response.value;
		String responseExtra = response.extra;

		// The PIN must decode to at least 8 bytes for the first key, and to 16 in strict mode for
		// the second.
		byte[] randomH0 = CryptoUtils.hexToBytes(pinCode);

		byte[] randomH1 = new byte[8];

		for(int i = 0 ; i < 8 ; i++)
			randomH1[i] = randomH0[i];
		// The first key is derived by encrypting the first 8 PIN bytes.
		byte[] randomKey = deriveKey(record, false, randomH1);

		// A null outcome means checkResponse accepted the key; a non-null outcome is a failure
		// response that is returned as is.
		BinaryResponse outcome = checkResponse(randomKey, record);
		if (outcome == null) {
			// Holds the first key at the start and, when a second key is checked, that key right
			// after it, so the two together must fit in 16 bytes.
			byte[] byteConcatenation = new byte[16];

			for (int i = 0; i < randomKey.length; i++) {
				byteConcatenation[i] = randomKey[i];
			}

			boolean hasPairedElement = false;
			for (int i = 0; i < record.count; i++) {
				if (((ChallengeState[]) record.elements)[i].paired) {
					hasPairedElement = true;
					break;
				}
			}

			boolean done = false;
			// checkResponse returns null both on a match (checksum 1) and in its rounding case
			// (checksum 3), so checksum 1 is what limits the second check to a matched first key.
			if ((hasPairedElement) && (((RecordState) record.state).checksum == 1)) {
				boolean singleKey;
				// A non-strict config has one PIN half, so its second key comes from decrypting
				// the same first 8 bytes; a strict config encrypts PIN bytes 8 to 15 instead.
				if (!((KeyConfig) record.config).strict) {
					singleKey = true;
				} else {
					singleKey = false;
				}

				byte[] secondHalf = new byte[8];
				if (!singleKey) {
					for (int i = 8; i < 16; i++)
						secondHalf[i - 8] = randomH0[i];
				}

				byte[] secondKey = deriveKey(record, singleKey, singleKey ? randomH1 : secondHalf);

				outcome = checkResponse(secondKey, record);
				// A rejected second key ends processing with its response after every working
				// buffer is wiped.
				if (outcome != null) {
					done = true;

					CryptoUtils.wipe(randomH0);
					CryptoUtils.wipe(randomH1);
					CryptoUtils.wipe(randomKey);
					CryptoUtils.wipe(byteConcatenation);
					CryptoUtils.wipe(secondHalf);
					CryptoUtils.wipe(secondKey);
				} else {
					for (int i = 0; i < secondKey.length; i++) {
						byteConcatenation[i + randomKey.length] = secondKey[i];
					}

					CryptoUtils.wipe(secondHalf);
					CryptoUtils.wipe(secondKey);
				}
			}

			if (!done) {
				dataPacketIsUpdated = 0;
				// The extra string starts with one hex length per counted element, followed by the
				// concatenated hex counters; e.g. two elements and "23" + "1A0FF" give the
				// counters 0x1A and 0x0FF.
				if (!CryptoUtils.isEmptyString(responseExtra)) {
					// Holds at most eight element indexes, so only up to eight active, supported,
					// visible elements fit.
					byte[] elementIndexes = new byte[8];

					byte expectedDigits = 0;

					ChallengeState[] snapshot = (ChallengeState[]) record.elements;
					for (int i = 0; i < record.count; i++)
						if ((snapshot[i]).active && (snapshot[i]).state.supported && !(snapshot[i]).hidden) {
							elementIndexes[expectedDigits] = (snapshot[i]).index;
							expectedDigits++;
						}

					if (responseExtra.length() < expectedDigits) {
						dataPacketIsUpdated = -4014;
					} else {
						String sizeIndicator = responseExtra.substring(0, expectedDigits);
						String counters = responseExtra.substring(expectedDigits);
						int previousLength = 0;
						for (int nd = 0; nd < expectedDigits; nd++) {
							int end = (Integer.parseInt("" + sizeIndicator.charAt(nd), 16)) + previousLength;
							// Running out of counter digits gives status 0 only in mode 7 or below
							// with hasOtp; otherwise it gives -4014.
							if (end > counters.length()) {
								if ((((KeyConfig) record.config).mode <= 7) && (hasOtp)) {
									dataPacketIsUpdated = 0;
								} else {
									dataPacketIsUpdated = -4014;
								}
								break;
							}

							byte elementIndex = elementIndexes[nd];
							long seccnt = Long.parseLong(counters.substring(previousLength, end), 16);
							// Counters only move forward: a parsed value no larger than the stored
							// one is ignored.
							if (seccnt > record.element(elementIndex).counter) {
								record.element(elementIndex).counter = seccnt;
							}

							previousLength = end;
						}
					}
				}

				if (dataPacketIsUpdated != 0) {
					CryptoUtils.wipe(randomH0);
					CryptoUtils.wipe(randomH1);
					CryptoUtils.wipe(randomKey);
					CryptoUtils.wipe(byteConcatenation);
					outcome = new BinaryResponse(dataPacketIsUpdated);
				} else {
					// The key bytes are decrypted with the derived session key, and the first 16
					// result bytes go into state.buffer2 before serialization.
					byte[] decrypted = (byte[]) CryptoUtils.decrypt((byte) 3, (byte) 2, sessionKey, null, byteConcatenation).value;
					for (int i = 0; i < 16; i++) {
						((RecordState) record.state).buffer2[i] = decrypted[i];
					}
					((RecordState) record.state).encoding = ((KeyConfig) record.config).startIndex;
					((RecordState) record.state).format = ((KeyConfig) record.config).endIndex;
					((RecordState) record.state).hasExtra = validated;
					outcome = new BinaryResponse(0, ((RecordState) record.state).checksum, 0, TlvCodec.serialize(record));

					CryptoUtils.wipe(randomH0);
					CryptoUtils.wipe(randomH1);
					CryptoUtils.wipe(randomKey);
					CryptoUtils.wipe(byteConcatenation);
				}
			}
		}
		else
		{
			CryptoUtils.wipe(randomH0);
			CryptoUtils.wipe(randomH1);
			CryptoUtils.wipe(randomKey);
		}

		// Only a success response gets the request bytes attached as its payload.
		if(outcome.code == 0)
		{
			outcome.payload = ChallengeState.copy(requestData);
		}

		// This final cleanup runs for every outcome of the key-check stage.
		record.clear();

		CryptoUtils.wipe(sessionKey);
		response.value = null;
		response.extra = null;
		return outcome;
	}

	/**
	 * Decodes length hex characters from startIndex, encrypts them with generatedKey (flag passed
	 * through) and returns hex, wiping both arrays; e.g. startIndex 16 and length 16 take the
	 * second 8-byte half of a 32-character string.
	 */
	public static String encryptSegment(String message,byte[] generatedKey,byte flag ,int startIndex,int length)
	{

		byte[] segmentBytes = CryptoUtils.hexToBytes(message.substring(startIndex, startIndex + length));
		byte[] encrypted = (byte[]) CryptoUtils.encrypt((byte)2, flag, generatedKey, null, segmentBytes).value;

		String hex = CryptoUtils.bytesToHex(encrypted);
		CryptoUtils.wipe(segmentBytes);
		CryptoUtils.wipe(encrypted);

		return hex;
	}

	/**
	 * Returns null when the key is accepted and a failure response otherwise, recording the
	 * outcome in state.checksum; in mode 8 and above every key is accepted with checksum 1.
	 */
	public static BinaryResponse checkResponse(byte[] encryptionKey,DataRecord record)
	{

		BinaryResponse result = null;
		if (((KeyConfig)record.config).mode < 8)
		{
			byte[] encryptionSourceCopy = new byte[encryptionKey.length];
			for (int i = 0; i < encryptionKey.length; i++)
				encryptionSourceCopy[i] = encryptionKey[i];
			// A key passes only if KeyBytes.normalize leaves a copy of it unchanged.
			KeyBytes.normalize(encryptionSourceCopy);

			boolean matches = true;
			for (int i = 0; i < encryptionKey.length; i++)
			{
				if (encryptionKey[i] != encryptionSourceCopy[i])
				{
					matches = false;
					break;
				}
			}
			CryptoUtils.wipe(encryptionSourceCopy);

			if (!matches)
			{
				// On a mismatch it returns -4023 while checksum or endIndex is 0, or decrements
				// format and returns -4023 with the record while format is positive; once format
				// reaches 0 it either returns -4024 with checksum 2 (rounding 0) or returns null
				// with checksum 3.
				if (((RecordState)record.state).checksum == 0)
					return result = new BinaryResponse(-4023);
				else if (((KeyConfig)record.config).endIndex == 0)
				{
					return result = new BinaryResponse(-4023);
				}
				else if (((RecordState)record.state).format > 0)
				{
					((RecordState)record.state).format--;
					return result = new BinaryResponse(-4023, ((RecordState)record.state).checksum, ((RecordState)record.state).format, TlvCodec.serialize(record));
				}

				if (((KeyConfig)record.config).rounding == 0)
				{
					record.clear();
					((RecordState)record.state).checksum = 2;
					return result = new BinaryResponse(-4024, ((RecordState)record.state).checksum, 0, TlvCodec.serialize(record));
				}

				((RecordState)record.state).checksum = 3;
				return result;
			}

		}
		((RecordState)record.state).checksum = 1;
		return result;
	}

	/**
	 * Treats the last character as the check digit and compares it with
	 * CodecUtils.computeCheckDigit over the rest; e.g. "12345" checks '5' against "1234". flag
	 * true means hex and is passed inverted, and empty input throws.
	 */
	public static boolean checkChecksum(String input, boolean flag)
	{
		char rv = input.charAt(input.length() - 1);
		input = input.substring(0, input.length() - 1);
		byte[] clear = input.getBytes();

		return (rv == (char)CodecUtils.computeCheckDigit(input.length(), !flag, clear));
	}

	/**
	 * Builds an 8-byte vector from label bytes 0 to 9 (bytes 0 to 2, the wrapping byte sums 3+4,
	 * 5+6 and 7+8, then bytes 8 and 9). With the config key it decrypts the input when flag is
	 * true and encrypts it otherwise, normalizing decrypted keys in mode 7 or below.
	 */
	public static byte[] deriveKey(DataRecord record, boolean flag, byte[] encryptionKey)
	{
		byte[] encryptedKey = null;
		byte[] temp = ((KeyConfig)record.config).label.getBytes();
		byte[] vector = new byte[8];

		vector[0] = temp[0];
		vector[1] = temp[1];
		vector[2] = temp[2];
		vector[3] = (byte)(temp[3] + temp[4]);
		vector[4] = (byte)(temp[5] + temp[6]);
		vector[5] = (byte)(temp[7] + temp[8]);
		vector[6] = temp[8];
		vector[7] = temp[9];

		if (flag)
		{
			encryptedKey = (byte[]) CryptoUtils.decrypt((byte)2, (byte)2, ((KeyConfig)record.config).key, vector, encryptionKey).value;
			if (((KeyConfig)record.config).mode <= 7)
			{
				KeyBytes.normalize(encryptedKey);
			}
		}
		else
		{
			encryptedKey = (byte[]) CryptoUtils.encrypt((byte)2, (byte)2, ((KeyConfig)record.config).key, vector, encryptionKey).value;
		}

		return encryptedKey;

	}

}
