/*
 * Contract for personal-finance data: budgets, categories and subcategories, rules, reminders,
 * tags, split transactions, saving goals, products, standing orders and diagram data. Every method
 * follows the Kotlin suspend convention and resolves its Continuation with a DataResource, unlike
 * PaymentOrdersDataSource, which returns bare response models. Most writes carry a Unit payload,
 * so callers learn only success or failure and must reload through the matching read to see the
 * change. Reads carry lists, declared as DataResource<? extends List<...>> so that implementations
 * can supply any List subtype. The interface imposes no call order.
 */
package pfm.api;

import com.seldedex.holos.data.common.DataResource;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.BudgetTransactions;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateRule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSplitTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSubcategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteBudget;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteReminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteRule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteSplitTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteSubcategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DeleteTags;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DiagramV2;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DigitalBranchStandingOrdersListOTPV4Request;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetBudgetDetails;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetBudgetsV2;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetCategories;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetProducts;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetReminders;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetSolteTecV2;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.GetSubcategories;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertBudget;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertReminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.InsertSavingGoalV2;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.ListedDataV2;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SavingGoalCategories;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SavingGoalTransactions;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.SplitAccountTransactions;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.TagTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.TransactionTags;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateBudgets;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateListedData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateReminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateRule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSavingGoalV2;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSplitTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSubcategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetItem;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DigitalBranchStandingOrdersListOTPV4Response;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.PfmTag;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Product;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Reminder;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Rule;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoal;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SavingGoalTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.SplitTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.Transaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.TransactionTag;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface MyFinancesRepository {
    /**
     * The Unit payload means the created rule is not returned; getRules, which takes no request,
     * is the call that lists rules.
     */
    Object createRule(CreateRule createRule, Continuation<? super DataResource<Unit>> continuation);

    /**
     * Split transactions are read back through splitAccountTransactions, which returns
     * SplitTransaction elements.
     */
    Object createSplitTransaction(CreateSplitTransaction createSplitTransaction, Continuation<? super DataResource<Unit>> continuation);

    /**
     * This is the only create whose payload is an Integer rather than Unit; this interface does
     * not say what the number means.
     */
    Object createSubcategory(CreateSubcategory createSubcategory, Continuation<? super DataResource<Integer>> continuation);

    /**
     * Each delete carries a Unit payload, so the DataResource state is the only sign of whether
     * the delete succeeded.
     */
    Object deleteBudget(DeleteBudget deleteBudget, Continuation<? super DataResource<Unit>> continuation);

    Object deleteReminder(DeleteReminder deleteReminder, Continuation<? super DataResource<Unit>> continuation);

    Object deleteRule(DeleteRule deleteRule, Continuation<? super DataResource<Unit>> continuation);

    Object deleteSplitTransaction(DeleteSplitTransaction deleteSplitTransaction, Continuation<? super DataResource<Unit>> continuation);

    Object deleteSubcategory(DeleteSubcategory deleteSubcategory, Continuation<? super DataResource<Unit>> continuation);

    Object deleteTags(DeleteTags deleteTags, Continuation<? super DataResource<Unit>> continuation);

    /**
     * Returns a single BudgetItem, the same element type that getBudgets returns in a list.
     */
    Object getBudgetDetails(GetBudgetDetails getBudgetDetails, Continuation<? super DataResource<BudgetItem>> continuation);

    /**
     * Budget transactions come back as plain Transaction elements, not as the split or saving-goal
     * transaction types used elsewhere here.
     */
    Object getBudgetTransactions(BudgetTransactions budgetTransactions, Continuation<? super DataResource<? extends List<Transaction>>> continuation);

    Object getBudgets(GetBudgetsV2 getBudgetsV2, Continuation<? super DataResource<? extends List<BudgetItem>>> continuation);

    /**
     * Categories are BudgetCategory elements, and getSubcategories returns the nested
     * BudgetCategory.Subcategory type, so both calls share one model.
     */
    Object getCategories(GetCategories getCategories, Continuation<? super DataResource<? extends List<BudgetCategory>>> continuation);

    /**
     * The CategoriesTransaction elements pair with updateCategory, which takes an UpdateListedData
     * request rather than a category request.
     */
    Object listedDataV2(ListedDataV2 listedDataV2, Continuation<? super DataResource<? extends List<CategoriesTransaction>>> continuation);

    /**
     * Diagram data comes back as a list of DiagramResponse, one of the few reads whose element
     * type keeps the Response suffix.
     */
    Object diagramV2(DiagramV2 diagramV2, Continuation<? super DataResource<? extends List<DiagramResponse>>> continuation);

    /**
     * Takes no request and returns the whole tag list, whereas getTransactionTags is scoped by its
     * TransactionTags request.
     */
    Object getAllTags(Continuation<? super DataResource<? extends List<PfmTag>>> continuation);

    /**
     * Returns the Product list that CategoryItem rows display, one Product per row.
     */
    Object getProducts(GetProducts getProducts, Continuation<? super DataResource<? extends List<Product>>> continuation);

    /**
     * Reminders read here are changed through insertReminder, updateReminder and deleteReminder,
     * each of which carries a Unit payload.
     */
    Object getReminders(GetReminders getReminders, Continuation<? super DataResource<? extends List<Reminder>>> continuation);

    /**
     * Like getAllTags, this read needs no request, so the rules list cannot be filtered through
     * this call.
     */
    Object getRules(Continuation<? super DataResource<? extends List<Rule>>> continuation);

    /**
     * Saving-goal categories and transactions are fetched through separate calls, each with its
     * own request model.
     */
    Object getSavingGoalCategories(SavingGoalCategories savingGoalCategories, Continuation<? super DataResource<? extends List<SavingGoalCategory>>> continuation);

    Object getSavingGoalTransactions(SavingGoalTransactions savingGoalTransactions, Continuation<? super DataResource<? extends List<SavingGoalTransaction>>> continuation);

    /**
     * getSolteTecV2 is the call here that yields SavingGoal elements, the read side of
     * insertSavingGoal and updateSavingGoal.
     */
    Object getSolteTecV2(GetSolteTecV2 getSolteTecV2, Continuation<? super DataResource<? extends List<SavingGoal>>> continuation);

    /**
     * Returns SplitTransaction elements, the model written by createSplitTransaction,
     * updateSplitTransaction and deleteSplitTransaction.
     */
    Object splitAccountTransactions(SplitAccountTransactions splitAccountTransactions, Continuation<? super DataResource<? extends List<SplitTransaction>>> continuation);

    /**
     * The standing-order Response model is the list element type, so each element is one standing
     * order rather than a response envelope.
     */
    Object getDigitalBranchStandingOrders(DigitalBranchStandingOrdersListOTPV4Request digitalBranchStandingOrdersListOTPV4Request, Continuation<? super DataResource<? extends List<DigitalBranchStandingOrdersListOTPV4Response>>> continuation);

    /**
     * Subcategories created through createSubcategory appear here as BudgetCategory.Subcategory
     * elements, the type SubcategoryView holds.
     */
    Object getSubcategories(GetSubcategories getSubcategories, Continuation<? super DataResource<? extends List<BudgetCategory.Subcategory>>> continuation);

    Object getTransactionTags(TransactionTags transactionTags, Continuation<? super DataResource<? extends List<TransactionTag>>> continuation);

    Object insertBudget(InsertBudget insertBudget, Continuation<? super DataResource<Unit>> continuation);

    Object insertReminder(InsertReminder insertReminder, Continuation<? super DataResource<Unit>> continuation);

    /**
     * Unlike the other inserts, this yields a DataResource of ResponseBody rather than Unit.
     * updateSavingGoal does the same.
     */
    Object insertSavingGoal(InsertSavingGoalV2 insertSavingGoalV2, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    /**
     * tagTransaction is the only method whose payload is a Boolean; the other tag operations carry
     * Unit or a list.
     */
    Object tagTransaction(TagTransaction tagTransaction, Continuation<? super DataResource<Boolean>> continuation);

    Object updateBudgets(UpdateBudgets updateBudgets, Continuation<? super DataResource<Unit>> continuation);

    /**
     * Despite its name, this takes an UpdateListedData request, matching the listedDataV2 read
     * rather than getCategories.
     */
    Object updateCategory(UpdateListedData updateListedData, Continuation<? super DataResource<Unit>> continuation);

    Object updateReminder(UpdateReminder updateReminder, Continuation<? super DataResource<Unit>> continuation);

    Object updateRule(UpdateRule updateRule, Continuation<? super DataResource<Unit>> continuation);

    Object updateSavingGoal(UpdateSavingGoalV2 updateSavingGoalV2, Continuation<? super DataResource<? extends ResponseBody>> continuation);

    Object updateSplitTransaction(UpdateSplitTransaction updateSplitTransaction, Continuation<? super DataResource<Unit>> continuation);

    Object updateSubcategory(UpdateSubcategory updateSubcategory, Continuation<? super DataResource<Unit>> continuation);
}
