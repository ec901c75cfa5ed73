package com.ralnoro.solutions.cpb.services;

import com.ralnoro.solutions.cpb.runtime.CPBRuntimeService;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Hands out the CPB runtime service. Declared as a bean in the Spring context, it finds the
 * context's runtime service when first asked; outside Spring the service is set with the setter.
 */
public class CPBServiceLocator implements ApplicationContextAware {

    /** The Spring context, when the locator is declared in one. */
    private static ApplicationContext applicationContext;

    /** The runtime service. */
    private static CPBRuntimeService cpbRuntimeService;

    /**
     * Gets the runtime service: the one set, or else the Spring context's.
     *
     * @return the runtime service
     */
    public static CPBRuntimeService getCPBRuntimeService() {
        if (cpbRuntimeService == null && applicationContext != null) {
            cpbRuntimeService = applicationContext.getBean(CPBRuntimeService.class);
        }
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

    /* (non-Javadoc)
     * @see org.springframework.context.ApplicationContextAware#setApplicationContext(org.springframework.context.ApplicationContext)
     */
    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }
}
