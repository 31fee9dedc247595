/*
 * Declares the remote operations of the personal finance feature as Kotlin suspend functions in
 * their Java form. Every method ends with a Continuation, whose type argument is the value the
 * call resumes with, and every method returns Object. All but getPfmTags and getRules also take a
 * single request object describing the call. Reads resume with lists of response models, and
 * getBudgetDetails resumes with one BudgetItem. Most writes resume with Unit; tagTransaction
 * resumes with a Boolean, createSubcategory with an Integer, and the two saving goal writes with a
 * raw ResponseBody.
 */
package pfm.network.api;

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

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import java.util.List;

import kotlin.Unit;

/**
 * Kotlin callers use these methods as suspend calls. Java callers must pass a Continuation and
 * accept that the returned Object can be the coroutine suspension marker instead of the result.
 */
public interface PfmRemoteService {
    /**
     * The result is the raw okhttp ResponseBody rather than a parsed model, so the caller has to
     * read it and close it to release the connection.
     */
    Object insertSavingGoal(InsertSavingGoalV2 insertSavingGoalV2, Continuation<? super ResponseBody> continuation);

    /**
     * Has the same raw ResponseBody contract as insertSavingGoal, so the caller reads and closes
     * the body.
     */
    Object updateSavingGoal(UpdateSavingGoalV2 updateSavingGoalV2, Continuation<? super ResponseBody> continuation);

    /**
     * Resumes with the list of SavingGoal models for the GetSolteTecV2 request.
     */
    Object getSolteTec(GetSolteTecV2 getSolteTecV2, Continuation<? super List<SavingGoal>> continuation);

    /**
     * Resumes with CategoriesTransaction items for the ListedDataV2 request; changes to this data
     * go through updateListedData with its own request type.
     */
    Object getListedData(ListedDataV2 listedDataV2, Continuation<? super List<CategoriesTransaction>> continuation);

    /**
     * Budget writes resume with Unit, so completion is all a caller learns. A created or changed
     * budget has to be read again through getBudgets or getBudgetDetails.
     */
    Object insertBudget(InsertBudget insertBudget, Continuation<? super Unit> continuation);

    Object updateBudgets(UpdateBudgets updateBudgets, Continuation<? super Unit> continuation);

    Object deleteBudget(DeleteBudget deleteBudget, Continuation<? super Unit> continuation);

    /**
     * getBudgets resumes with the whole list, whereas getBudgetDetails resumes with a single
     * BudgetItem.
     */
    Object getBudgets(GetBudgetsV2 getBudgetsV2, Continuation<? super List<BudgetItem>> continuation);

    Object getBudgetDetails(GetBudgetDetails getBudgetDetails, Continuation<? super BudgetItem> continuation);

    Object updateListedData(UpdateListedData updateListedData, Continuation<? super Unit> continuation);

    /**
     * Resumes with TransactionTag models, a different type from the PfmTag models that getPfmTags
     * returns without a request.
     */
    Object getTransactionTags(TransactionTags transactionTags, Continuation<? super List<TransactionTag>> continuation);

    /**
     * tagTransaction is the only method here that resumes with a Boolean, while its counterpart
     * deleteTags resumes with Unit.
     */
    Object tagTransaction(TagTransaction tagTransaction, Continuation<? super Boolean> continuation);

    Object deleteTags(DeleteTags deleteTags, Continuation<? super Unit> continuation);

    /**
     * Resumes with SplitTransaction models for a SplitAccountTransactions request; the split
     * writes further down use their own request types.
     */
    Object getSplitTransactions(SplitAccountTransactions splitAccountTransactions, Continuation<? super List<SplitTransaction>> continuation);

    /**
     * createSubcategory is the only method that resumes with an Integer; updating and deleting
     * subcategories resume with Unit.
     */
    Object createSubcategory(CreateSubcategory createSubcategory, Continuation<? super Integer> continuation);

    Object updateSubcategory(UpdateSubcategory updateSubcategory, Continuation<? super Unit> continuation);

    Object deleteSubcategory(DeleteSubcategory deleteSubcategory, Continuation<? super Unit> continuation);

    /**
     * Resumes with Product models for the GetProducts request.
     */
    Object getProducts(GetProducts getProducts, Continuation<? super List<Product>> continuation);

    /**
     * Resumes with the SavingGoalCategory models for the given request, separate from the budget
     * categories that getCategories returns.
     */
    Object getSavingGoalCategories(SavingGoalCategories savingGoalCategories, Continuation<? super List<SavingGoalCategory>> continuation);

    Object getSavingGoalTransactions(SavingGoalTransactions savingGoalTransactions, Continuation<? super List<SavingGoalTransaction>> continuation);

    /**
     * Reminder writes follow the same Unit pattern as the budget writes, and getReminders is the
     * matching read.
     */
    Object insertReminder(InsertReminder insertReminder, Continuation<? super Unit> continuation);

    Object getReminders(GetReminders getReminders, Continuation<? super List<Reminder>> continuation);

    Object updateReminder(UpdateReminder updateReminder, Continuation<? super Unit> continuation);

    Object deleteReminder(DeleteReminder deleteReminder, Continuation<? super Unit> continuation);

    /**
     * One of only two methods without a request object; the other is getRules.
     */
    Object getPfmTags(Continuation<? super List<PfmTag>> continuation);

    Object getCategories(GetCategories getCategories, Continuation<? super List<BudgetCategory>> continuation);

    /**
     * Subcategories come back as BudgetCategory.Subcategory, the nested type of the model that
     * getCategories returns.
     */
    Object getSubcategories(GetSubcategories getSubcategories, Continuation<? super List<BudgetCategory.Subcategory>> continuation);

    /**
     * Split transaction writes resume with Unit, and getSplitTransactions is the matching read.
     */
    Object createSplitTransaction(CreateSplitTransaction createSplitTransaction, Continuation<? super Unit> continuation);

    Object updateSplitTransaction(UpdateSplitTransaction updateSplitTransaction, Continuation<? super Unit> continuation);

    Object deleteSplitTransaction(DeleteSplitTransaction deleteSplitTransaction, Continuation<? super Unit> continuation);

    /**
     * Rule writes resume with Unit, and getRules reads rules back as Rule models without a
     * request.
     */
    Object createRule(CreateRule createRule, Continuation<? super Unit> continuation);

    Object updateRule(UpdateRule updateRule, Continuation<? super Unit> continuation);

    Object deleteRule(DeleteRule deleteRule, Continuation<? super Unit> continuation);

    /**
     * This returns the plain Transaction model, unlike getListedData.
     */
    Object getBudgetTransactions(BudgetTransactions budgetTransactions, Continuation<? super List<Transaction>> continuation);

    Object getRules(Continuation<? super List<Rule>> continuation);

    /**
     * Resumes with a list of DiagramResponse entries for the DiagramV2 request.
     */
    Object getDiagram(DiagramV2 diagramV2, Continuation<? super List<DiagramResponse>> continuation);

    /**
     * The only method whose result type shares its request's name,
     * DigitalBranchStandingOrdersListOTPV4, with Request swapped for Response.
     */
    Object getDigitalBranchStandingOrders(DigitalBranchStandingOrdersListOTPV4Request digitalBranchStandingOrdersListOTPV4Request, Continuation<? super List<DigitalBranchStandingOrdersListOTPV4Response>> continuation);
}
