/*
 * Runnable that resumes the cards list fragment's postponed enter transition when it runs. The
 * RecyclerView given to the constructor is not kept.
 */
package cards2;

import androidx.recyclerview.widget.RecyclerView;

import eu.fendavia.ibanking.mobile.otp.corporate.features.cards.functionality.list.CardsListFragment;

public final class PostponedTransitionRunnable implements Runnable {
    public final CardsListFragment fragment;

    public PostponedTransitionRunnable(RecyclerView recyclerView, CardsListFragment cardsListFragment) {
        this.fragment = cardsListFragment;
    }

    @Override
    public final void run() {
        this.fragment.startPostponedEnterTransition();
    }
}
