package nz.co.rallavo.zone;

/**
 * Subclasses supply onActionTriggered(). mTrigger starts out null and has to be assigned before an
 * action can refer to its trigger.
 */
public abstract class TriceAction {

    /**
     * The trigger from which we will fire the action.
     */
    protected TriceTrigger mTrigger = null;

    /**
     * This method is called whenever an action needs to be processed.
     */
    protected abstract void onActionTriggered();

    /**
     * Returns the trigger associated with this action.
     *
     * @return The TriceTrigger.
     */
    public TriceTrigger getTrigger() {
        // Returns null until a trigger has been assigned.
        return mTrigger;
    }

    /**
     * Interface that can be implemented to filter a zone event.
     * E.g. Prevent a notification from appearing or any other action.
     */
    public interface TriceActionFilter {

        /**
         * Called prior to handling the action associated with the trigger within the specified zone.
         *
         * @param zone The zone in which the trigger is being fired.
         * @param trigger The trigger that is being fired.
         * @return True if the action should be filtered, false if it should be processed normally.
         */
        public boolean onTriceActionFiltering(TriceZone zone, TriceTrigger trigger);
    }
}
