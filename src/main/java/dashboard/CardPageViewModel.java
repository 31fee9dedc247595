package dashboard;

import androidx.lifecycle.d0_2;

public final class CardPageViewModel extends d0_2 {

    /**
     * Stays null until a page is first selected; Integer keeps that state distinct from page 0.
     */
    public Integer selectedPage;

}
