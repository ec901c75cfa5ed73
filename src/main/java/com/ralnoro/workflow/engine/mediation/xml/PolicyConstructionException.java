/*
 * Signals that policy XML could not become a Policy: null input, a wrong root, a missing required
 * element or an unmappable id.
 */
package com.ralnoro.workflow.engine.mediation.xml;

public class PolicyConstructionException extends ProcessMediationObjectConstructionException {
    private static final long serialVersionUID = -7368200193712920543L;

    public PolicyConstructionException() {
        super();
    }

    public PolicyConstructionException(String message) {
        super(message);
    }

}
