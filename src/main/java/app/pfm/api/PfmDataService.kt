/*
 * Declares the Retrofit endpoints for the personal finance data service. Each suspend method sends
 * one HTTP POST to a path under the corporate data service, and the configured converter turns the
 * reply into the declared return type. Reads and writes alike use POST, so the path, not the HTTP
 * verb, tells what an endpoint does. The methods share no state and need no call order. A Retrofit
 * instance built with a base URL supplies the implementation.
 */
package app.pfm.api

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.BudgetTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateRule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSubcategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteBudget
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteReminder
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteRule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteSubcategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteTags
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DiagramV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DigitalBranchStandingOrdersListOTPV4Request
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetBudgetDetails
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetBudgetsV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetCategories
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetProducts
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetReminders
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetSolteTecV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetSubcategories
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertBudget
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertReminder
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertSavingGoalV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.ListedDataV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SavingGoalCategories
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SavingGoalTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SplitAccountTransactions
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.TagTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.TransactionTags
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateBudgets
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateListedData
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateReminder
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateRule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSavingGoalV2
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSubcategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DigitalBranchStandingOrdersListOTPV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Transaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.TransactionTag
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit generates the implementation at runtime. For these non-Response return types, a non-2xx
 * reply makes the suspend call throw HttpException, and a transport failure throws IOException, so
 * callers must handle both rather than check a status.
 */
interface PfmDataService {
    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path. The
     * reply comes back as a raw ResponseBody with no conversion, so the caller parses it and must
     * close it to release the connection.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/Products")
    suspend fun getProducts(@Body request: GetProducts): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/Tags")
    suspend fun getTags(): List<PfmTag>

    /**
     * The subcategories endpoint returns the nested BudgetCategory.Subcategory type, so both calls
     * share one model for a subcategory.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/CategoriesV2")
    suspend fun getCategories(@Body request: GetCategories): List<BudgetCategory>

    @POST("Protected/Services/DataServiceCorporate.svc/Subcategories")
    suspend fun getSubcategories(@Body request: GetSubcategories): List<BudgetCategory.Subcategory>

    /**
     * Unlike its neighbours, the method name differs from the endpoint path, so search by the path
     * when matching server logs.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DigitalBranchStandingOrdersListOTPV4")
    suspend fun getDigitalBranchStandingOrders(@Body request: DigitalBranchStandingOrdersListOTPV4Request): List<DigitalBranchStandingOrdersListOTPV4Response>

    /**
     * Like getTags, this takes no body and relies on Retrofit sending an empty POST body.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/Rules")
    suspend fun getRules(): List<Rule>

    /**
     * Creation goes to the PutRule path even though the HTTP method is POST. The Unit return means
     * the reply body is discarded, and only success or an exception reaches the caller.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PutRule")
    suspend fun createRule(@Body request: CreateRule)

    /**
     * Updates use the PostRule path, the reverse of what the path names might suggest. The
     * subcategory endpoints below follow the same Put-creates, Post-updates pairing.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PostRule")
    suspend fun updateRule(@Body request: UpdateRule)

    @POST("Protected/Services/DataServiceCorporate.svc/DeleteRule")
    suspend fun deleteRule(@Body request: DeleteRule)

    @POST("Protected/Services/DataServiceCorporate.svc/PostSubcategory")
    suspend fun updateSubcategory(@Body request: UpdateSubcategory)

    /**
     * The reply body is converted to an Int, so the converter must find a bare number in it. Any
     * other shape fails conversion and is thrown to the caller.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/PutSubcategory")
    suspend fun createSubcategory(@Body request: CreateSubcategory): Int

    /**
     * Deletion targets the V2 path, while create and update for subcategories use unversioned
     * paths.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DeleteSubcategoryV2")
    suspend fun deleteSubcategory(@Body request: DeleteSubcategory)

    /**
     * As with getProducts, the raw ResponseBody is returned, and the caller owns parsing and
     * closing it.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/ListedDataV2")
    suspend fun getListedData(@Body request: ListedDataV2): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/UpdateListedData")
    suspend fun updateListedData(@Body request: UpdateListedData)

    /**
     * The request model is DiagramV2 and the reply is a list of DiagramResponse, one converted
     * element per array entry.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DiagramV2")
    suspend fun getDiagram(@Body request: DiagramV2): List<DiagramResponse>

    /**
     * All three budget writes use V2 paths and return Unit, so a caller learns of failure only
     * through a thrown exception.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DeleteBudgetV2")
    suspend fun deleteBudget(@Body request: DeleteBudget)

    @POST("Protected/Services/DataServiceCorporate.svc/UpdateBudgetV2")
    suspend fun updateBudget(@Body request: UpdateBudgets)

    @POST("Protected/Services/DataServiceCorporate.svc/InsertBudgetV2")
    suspend fun insertBudget(@Body request: InsertBudget)

    /**
     * The list call and the detail call below share the BudgetItem model. The detail endpoint
     * yields a single object rather than an array.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/BudgetsV2")
    suspend fun getBudgets(@Body request: GetBudgetsV2): List<BudgetItem>

    @POST("Protected/Services/DataServiceCorporate.svc/BudgetDetailV2")
    suspend fun getBudgetDetails(@Body request: GetBudgetDetails): BudgetItem

    /**
     * The transactions for a budget come from a separate endpoint, not from the BudgetItem
     * returned by the detail call.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/BudgetTransactions")
    suspend fun getBudgetTransactions(@Body request: BudgetTransactions): List<Transaction>

    /**
     * The reply is discarded, and success is signalled only by the absence of an exception.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DeleteTags")
    suspend fun deleteTags(@Body request: DeleteTags)

    @POST("Protected/Services/DataServiceCorporate.svc/TransactionTags")
    suspend fun getTransactionTags(@Body request: TransactionTags): List<TransactionTag>

    /**
     * The Boolean is read from the reply body, so a false result returns normally. The caller must
     * check the value, because no exception is raised for it.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/TagTransaction")
    suspend fun tagTransaction(@Body request: TagTransaction): Boolean

    /**
     * The GetSolteTecV2 path yields SavingGoal models, so this method is the read side of the
     * saving goal insert and update calls below.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/GetSolteTecV2")
    suspend fun getSolteTec(@Body request: GetSolteTecV2): List<SavingGoal>

    /**
     * Both saving goal writes return a raw ResponseBody rather than Unit. The caller must read or
     * close it.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/InsertSavingGoalV2")
    suspend fun insertSavingGoal(@Body request: InsertSavingGoalV2): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/UpdateSavingGoalV2")
    suspend fun updateSavingGoal(@Body request: UpdateSavingGoalV2): ResponseBody

    @POST("Protected/Services/DataServiceCorporate.svc/SavingGoalCategories")
    suspend fun getSavingGoalCategories(@Body request: SavingGoalCategories): List<SavingGoalCategory>

    @POST("Protected/Services/DataServiceCorporate.svc/SavingGoalTransactions")
    suspend fun getSavingGoalTransactions(@Body request: SavingGoalTransactions): List<SavingGoalTransaction>

    /**
     * The method names for the split calls differ from their paths, which use
     * AccountTransactionSplit wording.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/SplitAccountTransactions")
    suspend fun getSplitAccountTransactions(@Body request: SplitAccountTransactions): List<SplitTransaction>

    /**
     * The create, delete and update calls for splits each return Unit, so none of them reports a
     * result beyond success or a thrown exception.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/InsertAccountTransactionSplit")
    suspend fun insertSplitTransaction(@Body request: CreateSplitTransaction)

    @POST("Protected/Services/DataServiceCorporate.svc/DeleteAccountTransactionSplit")
    suspend fun deleteSplitTransaction(@Body request: DeleteSplitTransaction)

    @POST("Protected/Services/DataServiceCorporate.svc/UpdateAccountTransactionSplit")
    suspend fun updateSplitTransaction(@Body request: UpdateSplitTransaction)

    /**
     * Reminders follow the same pattern as the other resources: one list read and then insert,
     * update and delete writes that return Unit.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/Reminders")
    suspend fun getReminders(@Body request: GetReminders): List<Reminder>

    @POST("Protected/Services/DataServiceCorporate.svc/InsertReminder")
    suspend fun insertReminder(@Body request: InsertReminder)

    @POST("Protected/Services/DataServiceCorporate.svc/UpdateReminder")
    suspend fun updateReminder(@Body request: UpdateReminder)

    /**
     * The delete request takes a DeleteReminder body model rather than a bare identifier, so the
     * converter serialises whatever fields that model holds.
     */
    @POST("Protected/Services/DataServiceCorporate.svc/DeleteReminder")
    suspend fun deleteReminder(@Body request: DeleteReminder)

}
