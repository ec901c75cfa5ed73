package com.ralnoro.solutions.cpb.services;

import com.ralnoro.solutions.cpb.runtime.CPBRuntimeService;

/**
 * Hands out the CPB runtime service.
 */
public class CPBServiceLocator {

    /** The runtime service. */
    private static CPBRuntimeService cpbRuntimeService;

    /**
     * Gets the runtime service.
     *
     * @return the runtime service
     */
    public static CPBRuntimeService getCPBRuntimeService() {
        return cpbRuntimeService;
    }

    /**
     * Sets the runtime service.
     *
     * @param service the runtime service
     */
    public static void setCPBRuntimeService(CPBRuntimeService service) {
        cpbRuntimeService = service;
    }
}
