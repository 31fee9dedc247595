/*
 * Holds the state for the category and subcategory screens and the chart-label lookup they share.
 * Each action method passes the view model scope and a lambda to AmountFormatter.J0. The lambda
 * calls a Run…Kt helper with this view model and the request, and the view model exposes the
 * repository and the SingleEventLiveData fields declared here. getCategories and getSubcategories
 * also pass the main dispatcher and 2, while the other actions pass null and 3. getCategoryName is
 * a synchronous lookup over budgetCategories, and getChartData calls its helper without J0.
 */
package eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.functionality.categories;

import androidx.lifecycle.ViewModelKt;
import app.core2.AmountFormatter;
import app.core2.AppDispatchers;
import app.core2.OperationResult;
import app.livedata.SingleEventLiveData;

import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.local.model.CategoriesFilter;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.CreateSubcategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.DiagramV2;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.ListedDataV2;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateListedData;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.request.UpdateSubcategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.BudgetCategory;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.CategoriesTransaction;
import eu.fendavia.ibanking.mobile.otp.corporate.features.pfm.network.data.remote.model.response.DiagramResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;


import valnevio.ValneVioData;

import pfm.api.MyFinancesRepository;

import app.pfm.categories.CategoriesChartState;

import kotlin.Unit;

import app.viewmodel.ResourceViewModel;

public final class PfmCategoriesViewModel extends ResourceViewModel<ValneVioData> {
    /**
     * There is one SingleEventLiveData per request kind. Each carries an OperationResult except
     * diagramState, which carries the CategoriesChartState type that CategoriesChartListener
     * handles.
     */
    public final SingleEventLiveData<OperationResult<List<BudgetCategory>>> budgetCategoriesState = new SingleEventLiveData<>();
    /**
     * Starts as an empty list, so getCategoryName returns "" for every point until a category list
     * is stored here.
     */
    public List<BudgetCategory> budgetCategories = (List) EmptyList.INSTANCE;
    public final SingleEventLiveData<OperationResult<Unit>> categoriesState = new SingleEventLiveData<>();

    /**
     * Has no initial value. Read it through getCurrentCategoriesFilter, and only after something
     * has assigned it.
     */
    public CategoriesFilter currentCategoriesFilter;
    public final SingleEventLiveData<CategoriesChartState> diagramState;
    public final AppDispatchers dispatchers;
    public final MyFinancesRepository repository;
    public final SingleEventLiveData<OperationResult<Unit>> subcategoryActionState;
    public final SingleEventLiveData<OperationResult<Integer>> subcategoryCountState = new SingleEventLiveData<>();
    public final SingleEventLiveData<OperationResult<List<BudgetCategory.Subcategory>>> subcategoryState;

    public final SingleEventLiveData<OperationResult<List<CategoriesTransaction>>> transactionsState;

    public PfmCategoriesViewModel(MyFinancesRepository myFinancesRepository, AppDispatchers appDispatchers) {
        this.repository = myFinancesRepository;
        this.dispatchers = appDispatchers;
        this.subcategoryState = new SingleEventLiveData<>();
        this.subcategoryActionState = new SingleEventLiveData<>();
        this.diagramState = new SingleEventLiveData<>();
        this.transactionsState = new SingleEventLiveData<>();
    }

    public final void updateSubcategory(UpdateSubcategory updateSubcategory) {
        AmountFormatter.J0(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> RunUpdateSubcategoryKt.runUpdateSubcategory(this, updateSubcategory, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void createSubcategory(CreateSubcategory createSubcategory) {
        AmountFormatter.J0(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> RunCreateSubcategoryKt.runCreateSubcategory(this, createSubcategory, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void deleteSubcategory(Integer subcategoryId, Integer categoryId) {
        AmountFormatter.J0(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> RunDeleteSubcategoryKt.runDeleteSubcategory(this, subcategoryId, categoryId, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final CategoriesFilter getCurrentCategoriesFilter() {
        CategoriesFilter categoriesFilter = this.currentCategoriesFilter;
        if (categoriesFilter != null) {
            return categoriesFilter;
        }
        // Reading before assignment fails with an UninitializedPropertyAccessException naming
        // currentCategoriesFilter, rather than returning null.
        Intrinsics.throwUninitializedPropertyAccessException("currentCategoriesFilter");
        throw null;
    }

    public final void updateCategory(UpdateListedData updateListedData) {
        AmountFormatter.J0(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> RunUpdateCategoryKt.runUpdateCategory(this, updateListedData, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void getCategories(String languageCulture) {
        // Unlike most actions here, this passes the main dispatcher and 2 to J0 instead of null
        // and 3; getSubcategories does the same.
        AmountFormatter.J0(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, (scope, continuation) -> RunGetCategoriesKt.runGetCategories(this, languageCulture, (kotlin.coroutines.Continuation) continuation), 2);
    }

    /**
     * Finds a category code for one chart point by comparing category IDs as strings. Example:
     * with no parent and a point whose x-axis value prints as "12", a category with ID 12 and code
     * "FOOD" gives "FOOD", while no match or a null code gives "". With parentCategoryId "5", the
     * point is ignored and category 5's code is returned, so every point gets the same code.
     */
    public final String getCategoryName(DiagramResponse.DataPoint dataPoint, String parentCategoryId) {
        // An empty string counts as no parent, exactly like null.
        boolean noParent = parentCategoryId == null || parentCategoryId.length() == 0;
        BudgetCategory found = null;
        String code = "";
        if (noParent) {
            // Without a parent category, match on the data point's x-axis value
            for (BudgetCategory budgetCategory : this.budgetCategories) {
                Integer categoryID = budgetCategory.getCategoryID();
                // Both sides are compared as text. A null category ID stays null and never equals
                // the x-axis string, so such categories are passed over.
                if (!Intrinsics.areEqual(categoryID != null ? categoryID.toString() : null, String.valueOf(dataPoint.getXAxisValue()))) {
                    continue;
                }
                String categoryCode = budgetCategory.getCode();
                if (categoryCode != null) {
                    code = categoryCode;
                }
                // Stops at the first ID match even when its code is null, which leaves the result
                // as "".
                break;
            }
            return code;
        }
        // With a parent, only the category whose ID equals parentCategoryId matters, and the data
        // point is not consulted at all.
        Iterator<BudgetCategory> iterator = this.budgetCategories.iterator();
        while (iterator.hasNext()) {
            BudgetCategory next = iterator.next();
            Integer categoryID = next.getCategoryID();
            if (Intrinsics.areEqual(categoryID != null ? categoryID.toString() : null, parentCategoryId)) {
                found = next;
                break;
            }
        }
        BudgetCategory budgetCategory = found;
        if (budgetCategory == null) {
            // If no category has that ID, the point gets an empty code.
            return "";
        }
        String categoryCode = budgetCategory.getCode();
        return categoryCode != null ? categoryCode : code;
    }

    public final void getChartData(DiagramV2 diagramV2) {
        // Hands the request straight to its helper, without the scope or J0 the other actions go
        // through.
        RunGetChartDataKt.runGetChartData(this, diagramV2);
    }

    public final void diagramV2(DiagramV2 diagramV2) {
        AmountFormatter.J0(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> RunDiagramV2Kt.runDiagramV2(this, diagramV2, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void listedDataV2(ListedDataV2 listedDataV2) {
        AmountFormatter.J0(ViewModelKt.getViewModelScope(this), null, null, (scope, continuation) -> RunListedDataV2Kt.runListedDataV2(this, listedDataV2, (kotlin.coroutines.Continuation) continuation), 3);
    }

    public final void getSubcategories(String languageCulture, long categoryId) {
        AmountFormatter.J0(ViewModelKt.getViewModelScope(this), this.dispatchers.mainDispatcher, null, (scope, continuation) -> RunGetSubcategoriesKt.runGetSubcategories(this, languageCulture, categoryId, (kotlin.coroutines.Continuation) continuation), 2);
    }
}
