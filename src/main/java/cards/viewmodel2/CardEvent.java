/*
 * Defines a closed family of event objects for a card screen's view model, with one nested final
 * subclass per kind of event, so a consumer tells events apart by their type. Each subclass is
 * built through its own constructor: most take a CrmSaleTarget, IndexEvent takes an int and
 * MessageEvent takes a String. Only IndexEvent and MessageEvent keep a field, so for every other
 * kind the class of the object is the whole message.
 */
package cards.viewmodel2;

import dashboard.crm.CrmSaleTarget;

/**
 * Abstract and without members of its own, so code that receives a CardEvent decides what to do by
 * checking which nested subclass it holds, for example with instanceof.
 */
public abstract class CardEvent {
    public static final class BackEvent extends CardEvent {
        public BackEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class AddEvent extends CardEvent {
        public AddEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class CancelEvent extends CardEvent {
        public CancelEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class DeleteEvent extends CardEvent {
        public DeleteEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class EditEvent extends CardEvent {
        public EditEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class GoEvent extends CardEvent {
        public GoEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class IndexEvent extends CardEvent {
        /**
         * The int given to the constructor, kept as a public final field; no range is checked
         * here, so any int, negative values included, is accepted.
         */
        public final int value;
        public IndexEvent(int value) {
            super();
            this.value = value;
        }
    }

    public static final class InitEvent extends CardEvent {
        public InitEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class JumpEvent extends CardEvent {
        public JumpEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class KillEvent extends CardEvent {
        public KillEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class LoadEvent extends CardEvent {
        public LoadEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class MessageEvent extends CardEvent {
        /**
         * The text given to the constructor, stored unchanged; null is not rejected, so readers of
         * this field may receive null.
         */
        public final String message;

        public MessageEvent(String message) {
            super();

            this.message = message;
        }
    }

    public static final class ModifyEvent extends CardEvent {
        public ModifyEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class PauseEvent extends CardEvent {
        public PauseEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class QueryEvent extends CardEvent {
        public QueryEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class RefreshEvent extends CardEvent {
        public RefreshEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class RetryEvent extends CardEvent {
        public RetryEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class SelectEvent extends CardEvent {
        public SelectEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class SubmitEvent extends CardEvent {
        public SubmitEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class ToggleEvent extends CardEvent {
        public ToggleEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class UpdateEvent extends CardEvent {
        public UpdateEvent(CrmSaleTarget data) {
            super();
        }
    }

    public static final class DashboardEvent extends CardEvent {
        public DashboardEvent(CrmSaleTarget data) {
            super();
        }
    }
}
