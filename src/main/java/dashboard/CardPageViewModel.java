/*
 * Holds the last recorded card page position, null until one is set.
 */
package dashboard;

import androidx.lifecycle.ViewModel;

public final class CardPageViewModel extends ViewModel {

    public Integer selectedPage;

}
