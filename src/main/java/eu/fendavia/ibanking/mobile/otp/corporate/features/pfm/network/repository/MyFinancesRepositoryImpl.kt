/*
 * Wraps each personal-finance call on PfmRemoteService in a one-off DataResolver, so callers of
 * MyFinancesRepository get results through getResource() rather than calling the service directly.
 * Each public method takes at most one request object, forwards it unchanged to a single service
 * method inside fetch, and returns whatever the built resolver yields. Reads use the service's
 * payload type as the resolver type. Most writes drop the service result by resolving to Unit,
 * while subcategory creation, the saving-goal writes and tagging keep it. The methods share no
 * call-to-call state, and nothing here requires them to be called in any order.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.repository

import com.seldedex.holos.data.common.DataResolver
import pfm.network.api.PfmRemoteService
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
import kotlinx.coroutines.CoroutineDispatcher
import pfm.api.MyFinancesRepository
import okhttp3.ResponseBody

/**
 * Every method here follows one pattern. It builds an anonymous DataResolver on the injected
 * dispatcher, makes exactly one PfmRemoteService call in fetch, then returns
 * build().getResource(). A new resolver is created for each call, and the class has no fields
 * besides the service and dispatcher, so nothing is cached or shared between calls.
 */
class MyFinancesRepositoryImpl(
    val dataSource: PfmRemoteService,
    private val dispatcher: CoroutineDispatcher
) : MyFinancesRepository {

    /**
     * The override's return type is inferred from getResource() on a
     * DataResolver<List<SplitTransaction>>, so changing the type argument changes the public
     * signature, and it must still match what MyFinancesRepository declares; the same holds for
     * every method below.
     */
    override suspend fun splitAccountTransactions(request: SplitAccountTransactions) =
        object : DataResolver<List<SplitTransaction>>(dispatcher) {
            // The request is forwarded as-is: no field is checked, defaulted or copied here, so
            // any validation has to happen before this call or in the service.
            override suspend fun fetch() = dataSource.getSplitTransactions(request)
        }.build().getResource()

    /**
     * A write call: whatever the service sends back is thrown away, so callers get only what
     * getResource() yields for a Unit resource.
     */
    override suspend fun createSplitTransaction(transaction: CreateSplitTransaction) =
        object : DataResolver<Unit>(dispatcher) {
            // The block body makes fetch return Unit whatever createSplitTransaction returns,
            // which DataResolver<Unit> needs. An expression body would change the inferred type
            // unless the service call itself returns Unit. The same holds for every other Unit
            // resolver in this class.
            override suspend fun fetch() {
                dataSource.createSplitTransaction(transaction)
            }
        }.build().getResource()

    override suspend fun updateSplitTransaction(transaction: UpdateSplitTransaction) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.updateSplitTransaction(transaction)
            }
        }.build().getResource()

    /**
     * Deletion takes its own request type rather than a bare id, so what identifies the split to
     * remove is decided by the DeleteSplitTransaction model.
     */
    override suspend fun deleteSplitTransaction(transaction: DeleteSplitTransaction) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.deleteSplitTransaction(transaction)
            }
        }.build().getResource()

    /**
     * Resolves to a single BudgetItem, while getBudgets resolves to a list of the same type, so
     * the detail call and the list call share one item model.
     */
    override suspend fun getBudgetDetails(request: GetBudgetDetails) =
        object : DataResolver<BudgetItem>(dispatcher) {
            override suspend fun fetch() = dataSource.getBudgetDetails(request)
        }.build().getResource()

    /**
     * Budget transactions come back as the general Transaction model, not a budget-specific type.
     */
    override suspend fun getBudgetTransactions(request: BudgetTransactions) =
        object : DataResolver<List<Transaction>>(dispatcher) {
            override suspend fun fetch() = dataSource.getBudgetTransactions(request)
        }.build().getResource()

    /**
     * Insert, delete and update of budgets all resolve to Unit, so a newly inserted budget's data
     * has to be read back with getBudgets or getBudgetDetails.
     */
    override suspend fun insertBudget(budget: InsertBudget) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.insertBudget(budget)
            }
        }.build().getResource()

    override suspend fun deleteBudget(budget: DeleteBudget) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.deleteBudget(budget)
            }
        }.build().getResource()

    /**
     * Takes the plural UpdateBudgets request in a single service call; how many budgets change at
     * once is set by that model.
     */
    override suspend fun updateBudgets(budgets: UpdateBudgets) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.updateBudgets(budgets)
            }
        }.build().getResource()

    /**
     * The request type carries V2 while the service method it reaches is plain getBudgets, so
     * tracing by name needs both spellings.
     */
    override suspend fun getBudgets(request: GetBudgetsV2) =
        object : DataResolver<List<BudgetItem>>(dispatcher) {
            override suspend fun fetch() = dataSource.getBudgets(request)
        }.build().getResource()

    /**
     * Uses the nested BudgetCategory.Subcategory type, which ties this call's result model to
     * BudgetCategory.
     */
    override suspend fun getSubcategories(request: GetSubcategories) =
        object : DataResolver<List<BudgetCategory.Subcategory>>(dispatcher) {
            override suspend fun fetch() = dataSource.getSubcategories(request)
        }.build().getResource()

    /**
     * Unlike createSplitTransaction and createRule, this create keeps the service's Int and passes
     * it through getResource(); what that number identifies is set by the service.
     */
    override suspend fun createSubcategory(request: CreateSubcategory) =
        object : DataResolver<Int>(dispatcher) {
            override suspend fun fetch() = dataSource.createSubcategory(request)
        }.build().getResource()

    override suspend fun updateSubcategory(subcategory: UpdateSubcategory) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.updateSubcategory(subcategory)
            }
        }.build().getResource()

    /**
     * Subcategory deletion, like the update above, gives the caller no service data back, only the
     * Unit resource.
     */
    override suspend fun deleteSubcategory(subcategory: DeleteSubcategory) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.deleteSubcategory(subcategory)
            }
        }.build().getResource()

    /**
     * Each list element is a DigitalBranchStandingOrdersListOTPV4Response model, passed through
     * without any mapping to a domain type.
     */
    override suspend fun getDigitalBranchStandingOrders(request: DigitalBranchStandingOrdersListOTPV4Request) =
        object : DataResolver<List<DigitalBranchStandingOrdersListOTPV4Response>>(dispatcher) {
            override suspend fun fetch() = dataSource.getDigitalBranchStandingOrders(request)
        }.build().getResource()

    /**
     * Saving-goal categories and saving-goal transactions each have their own request and response
     * models, independent of the budget ones.
     */
    override suspend fun getSavingGoalCategories(request: SavingGoalCategories) =
        object : DataResolver<List<SavingGoalCategory>>(dispatcher) {
            override suspend fun fetch() = dataSource.getSavingGoalCategories(request)
        }.build().getResource()

    override suspend fun getSavingGoalTransactions(request: SavingGoalTransactions) =
        object : DataResolver<List<SavingGoalTransaction>>(dispatcher) {
            override suspend fun fetch() = dataSource.getSavingGoalTransactions(request)
        }.build().getResource()

    /**
     * The repository method ends in V2 but calls getSolteTec on the service and resolves to a list
     * of SavingGoal; renaming either side must keep this mapping.
     */
    override suspend fun getSolteTecV2(request: GetSolteTecV2) =
        object : DataResolver<List<SavingGoal>>(dispatcher) {
            override suspend fun fetch() = dataSource.getSolteTec(request)
        }.build().getResource()

    /**
     * The saving-goal update and insert pass the service result through typed as ResponseBody. The other
     * write calls resolve to Unit instead.
     */
    override suspend fun updateSavingGoal(request: UpdateSavingGoalV2) =
        object : DataResolver<ResponseBody>(dispatcher) {
            override suspend fun fetch() = dataSource.updateSavingGoal(request)
        }.build().getResource()

    override suspend fun insertSavingGoal(request: InsertSavingGoalV2) =
        object : DataResolver<ResponseBody>(dispatcher) {
            // An OkHttp ResponseBody is a one-shot stream that must be closed once consumed;
            // nothing in this class reads or closes it, so that duty passes to whoever receives
            // it.
            override suspend fun fetch() = dataSource.insertSavingGoal(request)
        }.build().getResource()

    /**
     * Returns TransactionTag items for the given request, a different model from the PfmTag list
     * that getAllTags returns.
     */
    override suspend fun getTransactionTags(request: TransactionTags) =
        object : DataResolver<List<TransactionTag>>(dispatcher) {
            override suspend fun fetch() = dataSource.getTransactionTags(request)
        }.build().getResource()

    /**
     * Neither this method nor the service call takes an argument, so which rules come back is
     * decided entirely by the service.
     */
    override suspend fun getRules() =
        object : DataResolver<List<Rule>>(dispatcher) {
            override suspend fun fetch() = dataSource.getRules()
        }.build().getResource()

    /**
     * The rule update, create and delete calls all resolve to Unit, so a list changed by them has
     * to be refreshed with getRules.
     */
    override suspend fun updateRule(rule: UpdateRule) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.updateRule(rule)
            }
        }.build().getResource()

    override suspend fun createRule(rule: CreateRule) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.createRule(rule)
            }
        }.build().getResource()

    override suspend fun deleteRule(rule: DeleteRule) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.deleteRule(rule)
            }
        }.build().getResource()

    /**
     * Reminders are read with a GetReminders request and written through insertReminder,
     * updateReminder and deleteReminder, each of which resolves to Unit.
     */
    override suspend fun getReminders(request: GetReminders) =
        object : DataResolver<List<Reminder>>(dispatcher) {
            override suspend fun fetch() = dataSource.getReminders(request)
        }.build().getResource()

    override suspend fun insertReminder(reminder: InsertReminder) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.insertReminder(reminder)
            }
        }.build().getResource()

    /**
     * Products share the same pattern, a request in and a list of Product out, though the method
     * sits among the reminder calls.
     */
    override suspend fun getProducts(request: GetProducts) =
        object : DataResolver<List<Product>>(dispatcher) {
            override suspend fun fetch() = dataSource.getProducts(request)
        }.build().getResource()

    override suspend fun updateReminder(reminder: UpdateReminder) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.updateReminder(reminder)
            }
        }.build().getResource()

    override suspend fun deleteReminder(reminder: DeleteReminder) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.deleteReminder(reminder)
            }
        }.build().getResource()

    /**
     * Returns top-level BudgetCategory items; their subcategories are also fetched separately
     * through getSubcategories.
     */
    override suspend fun getCategories(request: GetCategories) =
        object : DataResolver<List<BudgetCategory>>(dispatcher) {
            override suspend fun fetch() = dataSource.getCategories(request)
        }.build().getResource()

    /**
     * Named updateCategory here but forwarded to updateListedData with an UpdateListedData
     * request, so the repository name and the service name differ.
     */
    override suspend fun updateCategory(data: UpdateListedData) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.updateListedData(data)
            }
        }.build().getResource()

    /**
     * Resolves to the service's Boolean rather than Unit, so that value reaches the caller through
     * getResource().
     */
    override suspend fun tagTransaction(request: TagTransaction) =
        object : DataResolver<Boolean>(dispatcher) {
            override suspend fun fetch() = dataSource.tagTransaction(request)
        }.build().getResource()

    /**
     * The V2 method forwards to getDiagram, and the DiagramV2 request is passed whole as the chart
     * description.
     */
    override suspend fun diagramV2(chartInfo: DiagramV2) =
        object : DataResolver<List<DiagramResponse>>(dispatcher) {
            override suspend fun fetch() = dataSource.getDiagram(chartInfo)
        }.build().getResource()

    /**
     * Takes no request, and it maps to getPfmTags on the service, so the tag set returned is not
     * filtered by anything sent from here.
     */
    override suspend fun getAllTags() =
        object : DataResolver<List<PfmTag>>(dispatcher) {
            override suspend fun fetch() = dataSource.getPfmTags()
        }.build().getResource()

    /**
     * Forwards to getListedData and yields CategoriesTransaction items; its request type shares
     * the ListedData naming with the one updateCategory sends.
     */
    override suspend fun listedDataV2(data: ListedDataV2) =
        object : DataResolver<List<CategoriesTransaction>>(dispatcher) {
            override suspend fun fetch() = dataSource.getListedData(data)
        }.build().getResource()

    /**
     * Removes tags with one DeleteTags request in a single service call, and like the other
     * deletes it gives the caller only a Unit resource.
     */
    override suspend fun deleteTags(tags: DeleteTags) =
        object : DataResolver<Unit>(dispatcher) {
            override suspend fun fetch() {
                dataSource.deleteTags(tags)
            }
        }.build().getResource()
}
