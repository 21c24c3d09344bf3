package com.telvorix.solitairesdk;

public class NoReorderPositioner extends NormalChildPositioner {
    /**
     * Leaves the object order unchanged.
     *
     * @param controller The controller
     * @param obj        The object
     */
    @Override
    public void reorder(final Controller controller, final CardObject obj) {
    }
}
