/*
 * Stand-in for com.ralnoro.svcs.mail.client.MailServiceInterface of the maker's platform services, which are not available.
 * The mail service; only the type is used here.
 */
package com.ralnoro.svcs.mail.client;

public interface MailServiceInterface {
}
