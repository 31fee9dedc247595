package com.seldedex.holos.di;

import a10.a_2;

import java.util.List;

import app.core2.c;
import app.core2.d_2;

public final class AppModules {

    // Builds the remote, app, corporate and corporate portal modules
    public static List<a_2> createModules(d_2 config) {
        // The app module is a shared instance built without config. The other three modules are
        // new on each call and use config.
        return c.K0(new a_2[]{c.M0(new Holos$createRemoteModule$1(config)), c.M0(Holos$createAppModule$1.a),
                c.M0(new Holos$createCorporateModule$1(config)), c.M0(new Holos$createCorporatePortalModule$1(config))});
    }

}
