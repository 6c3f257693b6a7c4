/*
 * Pairs a TriceAction with the TriceActionFilter that goes with it, held as two plain fields.
 */
package nz.co.rallavo.zone;

/**
 * ActionFilter Wrapper
 */
class ActionWrapper {
    protected TriceAction.TriceActionFilter mFilter;
    protected TriceAction mAction;

    public ActionWrapper(TriceAction.TriceActionFilter filter, TriceAction action) {
        this.mFilter = filter;
        this.mAction = action;
    }
}
