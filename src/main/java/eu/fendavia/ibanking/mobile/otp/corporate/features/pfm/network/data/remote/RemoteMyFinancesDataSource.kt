/*
 * Implements the personal-finance remote interface by forwarding each request object to the data
 * service and returning its result. Most methods pass the request through unchanged and return the
 * service's typed result, or nothing for writes. The class keeps no state beyond its two
 * constructor dependencies, so calls can be made in any order. Two reads, products and listed
 * transactions, instead take the service's raw response body, read it into a string and have the
 * mapper build the list, with the original request passed alongside. Exceptions thrown by the
 * service are not caught here and reach the caller.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote

import app.pfm.api.PfmDataService
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.MyFinancesMapper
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
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DigitalBranchStandingOrdersListOTPV4Response
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalCategory
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SplitTransaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Transaction
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.TransactionTag
import okhttp3.ResponseBody
import pfm.network.api.PfmRemoteService

/**
 * The service and mapper are the only state, and each override makes one suspend call to the
 * service, so every method suspends exactly as long as that call does.
 */
internal class RemoteMyFinancesDataSource(
    private val service: PfmDataService,
    private val mapper: MyFinancesMapper
) : PfmRemoteService {

    /**
     * Plain delegation: the request goes out as received and the service's list is returned
     * without filtering or copying.
     */
    override suspend fun getSubcategories(request: GetSubcategories): List<BudgetCategory.Subcategory> {
        return service.getSubcategories(request)
    }

    override suspend fun insertBudget(request: InsertBudget) {
        service.insertBudget(request)
    }

    override suspend fun deleteBudget(request: DeleteBudget) {
        service.deleteBudget(request)
    }

    /**
     * A null from the service is returned as is, with no empty default put in its place, so
     * callers must handle a missing budget themselves.
     */
    override suspend fun getBudgetDetails(request: GetBudgetDetails): BudgetItem? {
        return service.getBudgetDetails(request)
    }

    // The raw response body is passed to the mapper as a string
    override suspend fun getProducts(request: GetProducts): List<Product>? {
        // OkHttp's string() reads the whole body into memory and closes it, so the body cannot be
        // read a second time. The request is handed to the mapper with the text, so the mapping
        // may depend on it. A null result comes from the mapper, not from the service.
        return mapper.mapProducts(request, service.getProducts(request).string())
    }

    override suspend fun getBudgetTransactions(request: BudgetTransactions): List<Transaction> {
        return service.getBudgetTransactions(request)
    }

    override suspend fun getCategories(request: GetCategories): List<BudgetCategory> {
        return service.getCategories(request)
    }

    /**
     * The Int from the service is returned unchanged; this class does not check it or give it any
     * meaning of its own.
     */
    override suspend fun createSubcategory(request: CreateSubcategory): Int {
        return service.createSubcategory(request)
    }

    override suspend fun getSavingGoalCategories(request: SavingGoalCategories): List<SavingGoalCategory> {
        return service.getSavingGoalCategories(request)
    }

    override suspend fun updateSubcategory(request: UpdateSubcategory) {
        service.updateSubcategory(request)
    }

    override suspend fun deleteSubcategory(request: DeleteSubcategory) {
        service.deleteSubcategory(request)
    }

    /**
     * The Boolean is passed through as is; a false result does not raise an error here, so callers
     * must check it.
     */
    override suspend fun tagTransaction(request: TagTransaction): Boolean {
        return service.tagTransaction(request)
    }

    override suspend fun getDiagram(request: DiagramV2): List<DiagramResponse> {
        return service.getDiagram(request)
    }

    override suspend fun getTransactionTags(request: TransactionTags): List<TransactionTag> {
        return service.getTransactionTags(request)
    }

    /**
     * Takes no request and calls the service's getTags. This and getRules are the only methods
     * that send no argument.
     */
    override suspend fun getPfmTags(): List<PfmTag> {
        return service.getTags()
    }

    override suspend fun deleteTags(request: DeleteTags) {
        service.deleteTags(request)
    }

    // The raw response body is passed to the mapper as a string
    override suspend fun getListedData(request: ListedDataV2): List<CategoriesTransaction>? {
        // This follows the same path as getProducts. The body is read once into text and then
        // closed, and a null list means the mapper produced none.
        return mapper.mapTransactions(request, service.getListedData(request).string())
    }

    override suspend fun updateListedData(request: UpdateListedData) {
        service.updateListedData(request)
    }

    override suspend fun getSplitTransactions(request: SplitAccountTransactions): List<SplitTransaction> {
        // This interface name maps to the service's getSplitAccountTransactions, so a rename on
        // either side must keep this pairing.
        return service.getSplitAccountTransactions(request)
    }

    override suspend fun createSplitTransaction(request: CreateSplitTransaction) {
        // "Create" here maps to the service's insertSplitTransaction, and the request is forwarded
        // unchanged.
        service.insertSplitTransaction(request)
    }

    override suspend fun updateSplitTransaction(transaction: UpdateSplitTransaction) {
        // The parameter is called transaction rather than request, but it is forwarded exactly
        // like the other request objects.
        service.updateSplitTransaction(transaction)
    }

    override suspend fun deleteSplitTransaction(request: DeleteSplitTransaction) {
        service.deleteSplitTransaction(request)
    }

    override suspend fun getSolteTec(request: GetSolteTecV2): List<SavingGoal> {
        // The service's getSolteTec result is returned as a list of saving goals with no mapping
        // step in between.
        return service.getSolteTec(request)
    }

    override suspend fun updateSavingGoal(request: UpdateSavingGoalV2): ResponseBody {
        // The raw ResponseBody is returned unread. The caller then owns it and must read or close
        // it, because an OkHttp body holds its connection resources until then.
        return service.updateSavingGoal(request)
    }

    override suspend fun getSavingGoalTransactions(request: SavingGoalTransactions): List<SavingGoalTransaction> {
        return service.getSavingGoalTransactions(request)
    }

    override suspend fun insertSavingGoal(request: InsertSavingGoalV2): ResponseBody {
        // As with updateSavingGoal, the unread ResponseBody goes back to the caller, who is
        // responsible for consuming or closing it.
        return service.insertSavingGoal(request)
    }

    override suspend fun getReminders(request: GetReminders): List<Reminder> {
        // The reminder list is returned exactly as the service gives it, with no sorting or
        // filtering here.
        return service.getReminders(request)
    }

    override suspend fun deleteReminder(request: DeleteReminder) {
        service.deleteReminder(request)
    }

    override suspend fun updateReminder(request: UpdateReminder) {
        service.updateReminder(request)
    }

    override suspend fun insertReminder(request: InsertReminder) {
        service.insertReminder(request)
    }

    override suspend fun getRules(): List<Rule>? {
        // The nullable list is passed through unchanged, so a null and an empty list reach the
        // caller as different results.
        return service.getRules()
    }

    override suspend fun createRule(request: CreateRule) {
        service.createRule(request)
    }

    override suspend fun updateRule(request: UpdateRule) {
        service.updateRule(request)
    }

    override suspend fun deleteRule(request: DeleteRule) {
        service.deleteRule(request)
    }

    override suspend fun getBudgets(request: GetBudgetsV2): List<BudgetItem> {
        return service.getBudgets(request)
    }

    override suspend fun updateBudgets(request: UpdateBudgets) {
        // The plural interface method calls the service's singular updateBudget, forwarding the
        // whole request.
        service.updateBudget(request)
    }

    override suspend fun getDigitalBranchStandingOrders(
        request: DigitalBranchStandingOrdersListOTPV4Request,
    ): List<DigitalBranchStandingOrdersListOTPV4Response>? {
        // The nullable result is returned untouched; no mapping or default is applied, unlike
        // getProducts and getListedData.
        return service.getDigitalBranchStandingOrders(request)
    }
}
