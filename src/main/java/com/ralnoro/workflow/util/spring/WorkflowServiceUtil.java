/*
 * Gives static code access to the application name and to workflow, mail and job service beans.
 * When this class is registered as a Spring bean, Spring calls its two context callbacks, which
 * store the servlet init parameter and the application context in static fields. Each static
 * getter looks up its bean by type in the stored context on first use and keeps it in a static
 * field for later calls. The static setters write those fields directly, so a value set before the
 * first getter call is returned without any lookup.
 */
package com.ralnoro.workflow.util.spring;

import com.ralnoro.svcs.jobexecution.client.JobExecutionServiceInterface;
import com.ralnoro.svcs.jobexecution.client.JobRetrievalServiceInterface;
import com.ralnoro.svcs.mail.client.MailServiceInterface;
import com.ralnoro.workflow.engine.client.WorkflowEngineServiceInterface;
import com.ralnoro.workflow.engine.services.authentication.AuthenticationService;
import com.ralnoro.workflow.engine.services.authorization.AuthorizationService;
import com.ralnoro.workflow.engine.services.command.ProcessCommandService;
import com.ralnoro.workflow.engine.services.directory.DirectoryService;
import com.ralnoro.workflow.engine.services.notification.NotificationService;
import com.ralnoro.workflow.engine.services.object.ProcessObjectService;
import com.ralnoro.workflow.engine.services.policy.MessageSenderInterface;
import com.ralnoro.workflow.engine.services.timer.TimerService;

import javax.servlet.ServletContext;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.ServletContextAware;

public class WorkflowServiceUtil
	implements ServletContextAware, ApplicationContextAware
{
	/**
	 * Comes from the servlet init parameter "application-name" or from setApplicationName;
	 * whichever runs last wins, and it stays null until one of them runs.
	 */
	static private String							applicationName;
	/**
	 * Shared by every getter. Until setApplicationContext has run, a getter whose cached field is
	 * still null has no context to ask for its bean.
	 */
	static private ApplicationContext			applicationContext;

	// Services
	static private MessageSenderInterface			messageSenderInterface		= null;
	static private AuthorizationService				authorizationService		= null;
	static private DirectoryService					directoryService			= null;
	static private MailServiceInterface				mailServiceInterface		= null;
	static private NotificationService				notificationService			= null;
	static private ProcessCommandService			processCommandService		= null;
	static private ProcessObjectService				processObjectService		= null;
	static private TimerService						timerService				= null;
	static private WorkflowEngineServiceInterface	workflowEngineServiceInterface	= null;
	static private AuthenticationService				authenticationService		= null;
	/**
	 * The two job service fields have no static setter, so only their getters can fill them, and
	 * only from the context.
	 */
	static private JobExecutionServiceInterface		jobExecutionServiceInterface	= null;
	static private JobRetrievalServiceInterface		jobRetrievalServiceInterface	= null;

	public void
	setServletContext(ServletContext servletContext) {
		// Writes a static field through an instance, so the last instance to get a servlet context
		// sets the value for all callers. The servlet API returns null when the parameter is not
		// configured.
		this.applicationName = servletContext.getInitParameter("application-name");
	}

	static public String
	getApplicationName()
	{
		return(applicationName);
	}

	static public WorkflowEngineServiceInterface
	getEngineService()
	{
		// Lazy lookup: the first call fetches the bean by type and caches it, and later calls
		// return the cached object without asking the context again. Spring's getBean(Class)
		// throws if the type has no bean or more than one.
		if(null == workflowEngineServiceInterface)
			workflowEngineServiceInterface = (WorkflowEngineServiceInterface) applicationContext.getBean(WorkflowEngineServiceInterface.class);

		return(workflowEngineServiceInterface);
	}

	static public MessageSenderInterface
	getMessageSender()
	{
		if(null == messageSenderInterface)
			messageSenderInterface = (MessageSenderInterface) applicationContext.getBean(MessageSenderInterface.class);

		return(messageSenderInterface);
	}

	static public AuthenticationService
	getAuthenticationService()
	{
		if(null == authenticationService)
			authenticationService = ((AuthenticationService) applicationContext.getBean(AuthenticationService.class));

		return(authenticationService);
	}


	static public AuthorizationService
	getAuthorizationService()
	{
		if(null == authorizationService)
			authorizationService = ((AuthorizationService) applicationContext.getBean(AuthorizationService.class));

		return(authorizationService);
	}


	static public DirectoryService
	getDirectoryService()
	{
		if(null == directoryService)
			directoryService = (DirectoryService) applicationContext.getBean(DirectoryService.class);

		return(directoryService);
	}


	static public MailServiceInterface
	getMailService()
	{
		if(null == mailServiceInterface)
			mailServiceInterface = (MailServiceInterface) applicationContext.getBean(MailServiceInterface.class);

		return(mailServiceInterface);
	}

 	/**
 	 * Follows the same lazy pattern as the other getters, but this field can only be filled by
 	 * this lookup.
 	 */
 	static public JobExecutionServiceInterface
 	getJobExecutionService()
 	{
	    if(null == jobExecutionServiceInterface)
	        jobExecutionServiceInterface = (JobExecutionServiceInterface) applicationContext.getBean(JobExecutionServiceInterface.class);
 
	    return(jobExecutionServiceInterface);
 	}

 	static public JobRetrievalServiceInterface
 	getJobRetrievalService()
 	{
	    if(null == jobRetrievalServiceInterface)
	        jobRetrievalServiceInterface = (JobRetrievalServiceInterface) applicationContext.getBean(JobRetrievalServiceInterface.class);
 
	    return(jobRetrievalServiceInterface);
 	}

	static public NotificationService
	getNotificationService()
	{
		if(null == notificationService)
			notificationService = (NotificationService) applicationContext.getBean(NotificationService.class);

		return(notificationService);
	}


	static public ProcessCommandService
	getProcessCommandService()
	{
		if(null == processCommandService)
			processCommandService = (ProcessCommandService) applicationContext.getBean(ProcessCommandService.class);

		return(processCommandService);
	}


	static public ProcessObjectService
	getProcessObjectService()
	{
		if(null == processObjectService)
			processObjectService = (ProcessObjectService) applicationContext.getBean(ProcessObjectService.class);

		return(processObjectService);
	}


	static public TimerService
	getTimerService()
	{
		if(null == timerService)
			timerService = (TimerService) applicationContext.getBean(TimerService.class);

		return(timerService);
	}


	public void
	setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Replacing the context does not clear beans that are already cached. For example, if
		// getTimerService ran before this call, it keeps returning the timer from the earlier
		// context.
		this.applicationContext = applicationContext;
	}

	/**
	 * Overrides the servlet init value, or is overridden by it if setServletContext runs later.
	 */
	static public void 
	setApplicationName(String applicationName) {
		WorkflowServiceUtil.applicationName = applicationName;
	}

	/**
	 * Passing a service puts it in the cache so the getter returns it without a context lookup.
	 * Passing null empties the cache, so the next getMessageSender call looks the bean up in the
	 * context again.
	 */
	static public void 
	setMessageSenderInterface(
			MessageSenderInterface messageSenderInterface) {
		WorkflowServiceUtil.messageSenderInterface = messageSenderInterface;
	}

	static public void 
	setAuthorizationService(AuthorizationService authorizationService) {
		WorkflowServiceUtil.authorizationService = authorizationService;
	}

	static public void 
	setAuthenticationService(AuthenticationService authenticationService) {
		WorkflowServiceUtil.authenticationService = authenticationService;
	}

	static public void 
	setDirectoryService(DirectoryService directoryService) {
		WorkflowServiceUtil.directoryService = directoryService;
	}

	static public void 
	setMailServiceInterface(MailServiceInterface mailServiceInterface) {
		WorkflowServiceUtil.mailServiceInterface = mailServiceInterface;
	}

	static public void 
	setNotificationService(NotificationService notificationService) {
		WorkflowServiceUtil.notificationService = notificationService;
	}

	static public void 
	setProcessCommandService(ProcessCommandService processCommandService) {
		WorkflowServiceUtil.processCommandService = processCommandService;
	}

	static public void 
	setProcessObjectService(ProcessObjectService processObjectService) {
		WorkflowServiceUtil.processObjectService = processObjectService;
	}

	static public void 
	setTimerService(TimerService timerService) {
		WorkflowServiceUtil.timerService = timerService;
	}

	static public void 
	setEngineService(WorkflowEngineServiceInterface workflowEngineServiceInterface) {
		// Sets the same field that getEngineService fills lazily.
		WorkflowServiceUtil.workflowEngineServiceInterface = workflowEngineServiceInterface;
	}

}
