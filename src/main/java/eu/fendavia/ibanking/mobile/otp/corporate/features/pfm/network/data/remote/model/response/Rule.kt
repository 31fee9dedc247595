/*
 * Models a rule record from a response so that Moshi can read it from JSON and Android can pass it
 * inside a Parcel, together with its nested Condition and Condition.DataType. Moshi fills the
 * constructor from the JSON keys named in @Json. writeToParcel and each CREATOR write and read the
 * same fields in one fixed sequence. Rule's writer hands each non-null Condition and Product to
 * that object's own writeToParcel. Its reader hands the same positions to Condition.CREATOR and
 * Product.CREATOR, so the layouts nest inside one stream. Every property is nullable, and nulls
 * survive both paths instead of being replaced by defaults.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rule(
    @Json(name = "CategoryID")
    val categoryID: Int?,
    @Json(name = "Conditions")
    val conditions: List<Condition?>?,
    @Json(name = "\"\$\"id")
    val id: String?,
    @Json(name = "Name")
    val name: String?,
    @Json(name = "Products")
    val products: List<Product?>?,
    @Json(name = "RuleID")
    val ruleID: Int?,
    @Json(name = "RuleOrderNumber")
    val ruleOrderNumber: Int?,
    @Json(name = "RuleTypeID")
    val ruleTypeID: Int?,
    @Json(name = "SubcategoryID")
    val subcategoryID: Int?,
    var categoryCode: String?
) : Parcelable {
    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and CREATOR.createFromParcel must read them in
     * exactly this order; changing one side alone shifts every later field. A nullable Int is
     * written as a flag, 0 for null and 1 for present, followed by the value, because writeInt
     * cannot carry null. Strings go straight to writeString, which records null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (categoryID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categoryID)
        }
        // A list is written as a flag, then its size, then one flag per element followed by that
        // element's fields. For conditions = [c, null] this writes 1, 2, 1, c's fields, 0. A null
        // list writes only 0, and an empty list writes 1, 0.
        if (conditions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(conditions.size)
            for(condition in conditions) {
                if(condition != null) {
                    parcel.writeInt(1)
                    condition.writeToParcel(parcel, flags)
                } else {
                    parcel.writeInt(0)
                }
            }
        }
        parcel.writeString(id)
        parcel.writeString(name)
        // Products use the same layout. Product.CREATOR must consume exactly what
        // product.writeToParcel writes here, or the Int flags that follow are read out of place.
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for(product in products) {
                if(product != null) {
                    parcel.writeInt(1)
                    product.writeToParcel(parcel, flags)
                } else {
                    parcel.writeInt(0)
                }
            }
        }
        if (ruleID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ruleID)
        }
        if (ruleOrderNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ruleOrderNumber)
        }
        if (ruleTypeID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ruleTypeID)
        }
        if (subcategoryID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subcategoryID)
        }
        parcel.writeString(categoryCode)
    }

    /**
     * Parcelled on its own through its CREATOR and also embedded inside a Rule's parcel. Moshi
     * converts it with Rule_ConditionJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Condition(
        @Json(name = "ConditiionTypeID")
        val conditiionTypeID: Int?,
        @Json(name = "ConditionID")
        val conditionID: Int?,
        @Json(name = "DataType")
        val dataType: DataType?,
        @Json(name = "Description")
        val description: String?,
        @Json(name = "\"\$\"id")
        val id: String?
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same flag-then-value layout as Rule: two nullable Ints, a flagged DataType
         * written inline by its own writeToParcel, then two strings. For example, conditiionTypeID
         * 3 with conditionID and dataType null writes 1, 3, 0, 0 and then the strings.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (conditiionTypeID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(conditiionTypeID)
            }
            if (conditionID == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(conditionID)
            }
            if (dataType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                dataType.writeToParcel(parcel, flags)
            }
            parcel.writeString(description)
            parcel.writeString(id)
        }

        /**
         * description is typed Any?, so JSON parsing can place any JSON value in it, such as a
         * string, number, boolean, map or list.
         */
        @JsonClass(generateAdapter = true)
        data class DataType(
            @Json(name = "Code")
            val code: String?,
            @Json(name = "DataTypeID")
            val dataTypeID: Int?,
            @Json(name = "Description")
            val description: Any?,
            @Json(name = "Name")
            val name: String?
        ): Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Only dataTypeID uses a presence flag here; the strings carry their own nulls.
             * writeValue tags description with its type so that readValue can rebuild it, and it
             * throws for a type that Parcel cannot write.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(code)
                if(dataTypeID == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(dataTypeID)
                }
                parcel.writeValue(description)
                parcel.writeString(name)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DataType> = object : Parcelable.Creator<DataType> {
                    // Reads code, the flagged dataTypeID, description and name in the order that
                    // writeToParcel wrote them.
                    override fun createFromParcel(parcel: Parcel): DataType {
                        return DataType(
                            parcel.readString(),
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt()
                            },
                            parcel.readValue(DataType::class.java.classLoader),
                            parcel.readString(),
                        )
                    }

                    override fun newArray(size: Int): Array<DataType?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Condition> = object : Parcelable.Creator<Condition> {
                // Mirrors Condition.writeToParcel. A 0 flag yields null without reading a value,
                // so the next read lands on the next field. A 1 flag is followed by the Int or by
                // DataType's fields.
                override fun createFromParcel(parcel: Parcel): Condition {
                    return Condition(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            DataType.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Condition?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rule> = object : Parcelable.Creator<Rule> {
            // Kotlin evaluates these constructor arguments left to right, so the argument order is
            // the read order. It must match writeToParcel and must not be rearranged.
            override fun createFromParcel(parcel: Parcel): Rule {
                return Rule(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // ArrayList(size) only presizes the list. One element is appended per flag
                        // read, so a null element keeps its position.
                        val size = parcel.readInt()
                        val conditions: MutableList<Condition?> = ArrayList(size)
                        for (i in 0 until size) {
                            conditions.add(
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    Condition.CREATOR.createFromParcel(parcel)
                                },
                            )
                        }
                        conditions
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Works like conditions: the size is read first, then one flag per
                        // product, and Product.CREATOR consumes each present product's fields.
                        val size = parcel.readInt()
                        val products: MutableList<Product?> = ArrayList(size)
                        for (i in 0 until size) {
                            products.add(
                                if (parcel.readInt() == 0) {
                                    null
                                } else {
                                    Product.CREATOR.createFromParcel(
                                        parcel
                                    )
                                },
                            )
                        }
                        products
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString()
                )
            }

            // Supplies the typed array that Parcel fills when it reads an array of Rule.
            override fun newArray(size: Int): Array<Rule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
