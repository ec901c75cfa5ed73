package com.ralnoro.solutions.cpb;

import com.ralnoro.solutions.cpb.runtime.CPBRuntimeServiceImpl;
import com.ralnoro.solutions.cpb.services.CPBServiceLocator;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Locale;

/**
 * The runtime service of the tests, set in the locator once, before any class that implements
 * CPBConstants is loaded. Its UI definitions are the test resources of the screendefs package.
 */
public final class TestRuntimeService {

    private static CPBRuntimeServiceImpl service;

    private TestRuntimeService() {
    }

    public static synchronized CPBRuntimeServiceImpl get() {
        // Created once per JVM. The locator is set before any class that implements CPBConstants
        // is loaded.
        if (service == null) {
            service = new CPBRuntimeServiceImpl();
            try {
                // The resource must be a directory on the file system; a URI inside a jar gives no
                // File.
                service.setDefinitionsFolder(new File(TestRuntimeService.class
                        .getResource("/com/ralnoro/solutions/cpb/screendefs").toURI()).getPath());
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            service.setRightToLeftSupportedLocales(Collections.singletonList(new Locale("ar")));
            // The documentation servlet's forward URLs carry this id, as CPBDocumentationTest
            // expects.
            service.setContentId("cpb-test");
            CPBServiceLocator.setCPBRuntimeService(service);
        }
        return service;
    }
}
