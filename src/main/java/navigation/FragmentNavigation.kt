package navigation

import android.database.Cursor
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.room.RoomDatabase
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Static access, for Java callers and for callers outside the receiver, to the NavController of a
 * fragment, the coroutine scopes of view models and lifecycle owners, and Room's query helper.
 */
class FragmentNavigation {
    companion object {
        /** The NavController found from the fragment's view. */
        @JvmStatic
        fun navigateFromView(fragment: Fragment): NavController = Navigation.findNavController(fragment.requireView())

        /** Whether the destination or one of its parent graphs has the id. */
        @JvmStatic
        fun matchesDestination(destination: NavDestination, destinationId: Int): Boolean {
            var current: NavDestination? = destination
            while (current != null) {
                if (current.id == destinationId) return true
                current = current.parent
            }
            return false
        }

        /** Runs the query on the database; maybeCopy copies a windowed cursor into memory. */
        @JvmStatic
        fun query(database: RoomDatabase, query: SupportSQLiteQuery, maybeCopy: Boolean): Cursor =
            roomQuery(database, query, maybeCopy, null)
    }
}
