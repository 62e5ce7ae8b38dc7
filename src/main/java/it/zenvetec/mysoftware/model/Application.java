package it.zenvetec.mysoftware.model;

import it.zenvetec.mysoftware.controller.Controller;
import it.zenvetec.mysoftware.controller.ControllerHomeImpl;
import it.zenvetec.mysoftware.view.HomeViewImpl;
import it.zenvetec.mysoftware.view.View;

/**
 * This class is the starter of this application.
 */
@SuppressWarnings("PMD.OnlyOneReturn")
public final class Application {

    private Application() {
    }

    /**
     * The starter of application.
     *
     * @param args unused
     */
    public static void main(final String... args) {
        final View v = new HomeViewImpl();
        final Controller c = new ControllerHomeImpl();
        c.setView(v);
    }
}
