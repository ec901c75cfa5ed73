package com.ralnoro.workflow.engine.services.notification;

import com.ralnoro.svcs.events.workflow.WorkflowNotifiable;
import com.ralnoro.workflow.engine.mediation.ACE;
import com.ralnoro.workflow.engine.services.AbstractServiceInterface;

import java.util.List;

/**
 * Three ways to send an event: as a WorkflowNotifiable object, to a list of ACE recipients, or to
 * separate lists of user ids and group ids.
 */
public interface NotificationService extends AbstractServiceInterface
{
    /**
     * Send the given event as a notification.
     * 
     * @see #sendEvent(List, String, String)
     */
    public void sendEvent ( WorkflowNotifiable event );

    /**
     * Send the given event payload of the given name to the given notification
     * recipients.
     * 
     * @param targets
     *            A list of notification recipients.
     * @param name
     *            The event name to be sent.
     * @param payload
     *            The event payload.
     */
    public void sendEvent ( List<ACE> targets, String name, String payload );

    /**
     * Send the given event payload of the given name to the given users and
     * groups.
     * 
     * @param users
     *            A list of user ids.
     * @param groups
     *            A list of group ids.
     * @param name
     *            The event name to be sent.
     * @param payload
     *            The event payload.
     */
    public void sendEvent ( List<String> users, List<String> groups, String name, String payload );
}
