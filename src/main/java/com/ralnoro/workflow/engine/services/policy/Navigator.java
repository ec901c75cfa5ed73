package com.ralnoro.workflow.engine.services.policy;

import com.ralnoro.workflow.engine.LabelPath;
import com.ralnoro.workflow.engine.Responses;
import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.engine.client.WorkflowException;
import com.ralnoro.workflow.engine.mediation.ACE;
import com.ralnoro.workflow.engine.mediation.ACL;
import com.ralnoro.workflow.engine.mediation.Operand;
import com.ralnoro.workflow.engine.mediation.OperandFormatException;
import com.ralnoro.workflow.engine.mediation.Policy;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.Status;
import com.ralnoro.workflow.engine.requests.SetObjects;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.util.DateNumberUtil;
import com.ralnoro.workflow.util.ObjectDereferencingException;
import com.ralnoro.workflow.util.spring.WorkflowServiceUtil;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * 
 * Services the Policy Engine implementation of the Navigator. This class
 * provides mechanisms for manipulating various process model objects.
 */
public class Navigator
{
	private static final Logger logger = Logger.getLogger(Navigator.class);

	// current data
	protected Policy currentPolicy;
	/**
	 * Filled by the constructor when the policy's process resolves, otherwise later by
	 * getCurrentProcess.
	 */
	protected Process currentProcess;
	/**
	 * Set on the first successful getRootProcess call and never refreshed after that.
	 */
	protected Process rootProcess;

	//messages

	private final static String ERROR_SET_OPERAND_VALUE = "Error occurred while setting value of the data object.";
	
	private final static String ERROR_SETACL_NAME_EMPTY = "Could not set list of participants for the process. Null or empty name was stored in data object: ";
	private final static String ERROR_SETACL_NULL_ATTRIBUTE = "Could not set list of participants for the process. ";

	/**
	 * Common constructor used by the inheriting classes.
	 * 
	 * @param policy The policy containing the script to be executed. This will
	 *            be used to initialize the navigator. This property should be
	 *            non-null.
	 * @throws ObjectDereferencingException
	 */
	public Navigator(Policy policy) throws ObjectDereferencingException
	{
		// A null policy still yields a Navigator, with every field null; getParameterAsLabelPath
		// then needs a policy and fails.
		if (null == policy)
		{
			return;
		}
		currentPolicy = policy;

		WorkflowObjectId processId = policy.getProcess();
		// Each missing step returns early and leaves currentProcess null, and getCurrentProcess
		// tries the lookup again later.
		if (null == processId)
		{
			return;
		}

		Process process = null;
		// An ObjectDereferencingException from here leaves the constructor without being handled.
		process = (Process) processId.dereference(Process.class);
		if (null == process)
		{
			return;
		}

		currentProcess = process;
	}

	/**
	 * Generate a LabelPath that is set relative to the current Process.
	 * 
	 * @param path
	 * @return
	 */
	public LabelPath getRelativeLabelPath(String path)
	{
		// With no policy, the LabelPath gets a null process id instead of one taken from the
		// current policy.
		return new LabelPath(null == currentPolicy ? null : currentPolicy.getProcess(), path);
	}

	/**
	 * Generate a LabelPath form the script parameter that represents a relative LabelPath over
	 * the starting path.
	 * 
	 * @param name name of the script parameter. Cannot be null.
	 * @return
	 */
	public LabelPath getParameterAsLabelPath(String name)
	{
		// currentPolicy must be non-null here, or this throws NullPointerException.
		return getRelativeLabelPath(currentPolicy.getScriptParameter(name));
	}


	/**
	 * Generate a LabelPath with only the path set.
	 * 
	 * @param path
	 * @return
	 */
	public LabelPath getAbsoluteLabelPath(String path)
	{
		// Only the path is set; no process id and no type.
		LabelPath lp = new LabelPath();
		lp.setPath(path);
		return lp;
	}


	/**
	 * Return the Operand referenced by the LabelPath.
	 * 
	 * @param labelPath
	 * @return Operand
	 * @throws NavigatorException
	 */
	public Operand getOperand(LabelPath labelPath) throws NavigatorException
	{
		if (null == labelPath)
		{
			String msg = "Could not get operand. labelPath was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}
		// label path type for operands
		labelPath.setType(LabelPath.OPERAND_TYPE);
		// The caller's LabelPath is changed: its type was just overwritten with OPERAND_TYPE, and
		// that type stays after this call.
		Operand operand;
		try
		{
			operand = (Operand) WorkflowServiceUtil.getProcessObjectService().get(labelPath, Operand.class);
		}
		catch (ServiceRequestException se)
		{
			// 420: object not found
			if (se.getReturnCode() != Responses.CODE420_NOT_FOUND)
			{
				logger.error(se.getMessage());
			}
			else
			{
				// A not-found error is not logged. When its message is blank, a message naming the
				// path takes its place.
				if (null == StringUtils.trimToNull(se.getMessage()))
				{
					String msg = "Data object " + labelPath.getPath() + " not found.";
					throw new NavigatorException(msg, se);
				}
			}
			// Reached for every other failure, including a not-found error whose message is not
			// blank; the service exception is wrapped unchanged.
			throw new NavigatorException(se);
		}
		return operand;
	}


	/**
	 * Return a named Policy.
	 * 
	 * @param labelPath
	 * @return Policy object
	 * @throws NavigatorException
	 */
	public Policy getPolicy(LabelPath labelPath) throws NavigatorException
	{
		if (null == labelPath)
		{
			String msg = "Could not get policy. labelPath was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}
		// label path type for policies
		labelPath.setType(LabelPath.POLICY_TYPE);
		// Like getOperand, this overwrites the caller's LabelPath type, here with POLICY_TYPE.
		Policy policy;
		try
		{
			policy = (Policy) WorkflowServiceUtil.getProcessObjectService().get(labelPath, Policy.class);
		}
		catch (ServiceRequestException se)
		{
			logger.error(se.getMessage());
			throw new NavigatorException(se);
		}
		return policy;
	}


	/**
	 * Return the current Policy object.
	 * 
	 * @return
	 */
	public Policy getCurrentPolicy()
	{
		if (null == currentPolicy)
		{
			return null;
		}
		try
		{
			// Every call dereferences the policy again by its id and replaces the field with the
			// result. A null result makes later calls return null.
			WorkflowObjectId id = new WorkflowObjectId(currentPolicy.getId());
			currentPolicy = (Policy) id.dereference(Policy.class);
		}
		catch (ObjectDereferencingException e)
		{
			logger.error("Could not dereference policy with   ID: " + currentPolicy.getId(), e);
			// Logged and rethrown. The method declares no throws clause, so
			// ObjectDereferencingException must be unchecked.
			throw e;
		}
		return currentPolicy;
	}


	/**
	 * Return a named Status.
	 * 
	 * @param labelPath
	 * @return Status object
	 * @throws NavigatorException
	 */
	public Status getStatus(LabelPath labelPath) throws NavigatorException
	{
		if (null == labelPath)
		{
			String msg = "Could not get status. labelPath was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}
		// label path type for statuses
		labelPath.setType(LabelPath.STATUS_TYPE);
		// The caller's LabelPath type is overwritten with STATUS_TYPE.
		Status status;
		try
		{
			status = (Status) WorkflowServiceUtil.getProcessObjectService().get(labelPath, Status.class);
		}
		catch (ServiceRequestException se)
		{
			logger.error(se.getMessage());
			throw new NavigatorException(se);
		}
		return status;
	}


	/**
	 * Return the Status of the process with the given label.
	 * 
	 * @param process
	 * @param label
	 * @return
	 * @throws NavigatorException
	 */
	public Status getStatus(Process process, String label) throws NavigatorException
	{
		if (null == process)
		{
			String msg = "Could not get status. process was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}
		if (null == label)
		{
			String msg = "Could not get status. label was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}
		// Status ids are scanned in order and the first status whose label matches is returned.
		// Null ids, failed dereferences and null results are logged and skipped, so they do not
		// stop the scan.
		Iterator iterator = process.getStatuses().iterator();
		while (iterator.hasNext())
		{
			WorkflowObjectId id = (WorkflowObjectId) iterator.next();
			Status status = null;
			if (null == id)
			{
				logger.error("Process with label: " + process.getLabel() + " and  ID : " + process.getId() + " contained null status ID.");
				continue;
			}

			try
			{
				status = (Status) id.dereference(Status.class);
			}
			catch (ObjectDereferencingException e)
			{
				logger.error("Could not dereference status with ID: " + id + " associated with process with label: " + process.getLabel() + " and ID: " + process.getId() + ".", e);
				continue;
			}
			if (null == status)
			{
				logger.error("Dereferencing ID: " + id + " returned null " + process.getLabel() + " associated with process with label: " + process.getId() + ".");
				continue;
			}
			// Exact, case-sensitive comparison; a status with a null label never matches.
			if (label.equals(status.getLabel()))
			{
				return status;
			}
		}
		// status with given label not found.
		throw new NavigatorException("Status not found");
	}


	/**
	 * Return a named Process.
	 * 
	 * @param labelPath
	 * @return Process object
	 * @throws NavigatorException
	 */

	public Process getProcess(LabelPath labelPath) throws NavigatorException
	{
		if (null == labelPath)
		{
			String msg = "Could not get process. labelPath was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}
		// label path type for processes
		labelPath.setType(LabelPath.PROCESS_TYPE);
		// The caller's LabelPath type is overwritten with PROCESS_TYPE.
		Process process;
		try
		{
			process = (Process) WorkflowServiceUtil.getProcessObjectService().get(labelPath, Process.class);
		}
		catch (ServiceRequestException se)
		{
			logger.error(se.getMessage());
			throw new NavigatorException(se);
		}
		return process;
	}


	/**
	 * Return the current Process object.
	 * 
	 * @return
	 */
	public Process getCurrentProcess()
	{
		// Only a non-null result is cached; after a null lookup, the next call dereferences again.
		if (null != currentProcess)
		{
			return currentProcess;
		}

		if (null == currentPolicy)
		{
			return null;
		}
		WorkflowObjectId id = currentPolicy.getProcess();
		if (null == id)
		{
			return null;
		}
		try
		{
			currentProcess = (Process) id.dereference(Process.class);
		}
		catch (ObjectDereferencingException e)
		{
			logger.error("Could not dereference process with ID: " + id, e);
			throw e;
		}
		return currentProcess;
	}


	/**
	 * Return the root Process object.
	 * 
	 * @return
	 */
	public Process getRootProcess()
	{
		// Resolving the root first resolves and caches the current process.
		if (null != rootProcess)
		{
			return rootProcess;
		}

		Process curProcess = getCurrentProcess();
		if (null == curProcess)
		{
			return null;
		}

		WorkflowObjectId id = curProcess.getRootProcess();
		if (null == id)
		{
			return null;
		}
		try
		{
			rootProcess = (Process) id.dereference(Process.class);
		}
		catch (ObjectDereferencingException e)
		{
			logger.error("Could not dereference process with ID: " + curProcess.getId(), e);
			throw e;
		}
		return rootProcess;
	}


	/**
	 * Service to set the Operand referenced by the LabelPath to the given
	 * value.
	 * 
	 * @param labelPath
	 * @param value
	 * @return
	 * @throws NavigatorException
	 */
	public boolean setOperandValue(LabelPath labelPath, String value) throws NavigatorException
	{
		if (null == labelPath)
		{
			String msg = "Could not set operand. labelPath was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}
		// label path type for operands
		labelPath.setType(LabelPath.OPERAND_TYPE);
		// getOperand throws when the lookup fails; a null operand is rejected by setOperand.
		Operand operand = getOperand(labelPath);
		return setOperand(operand, value);
	}


	/**
	 * Service to set the Operand's value to the given value.
	 * 
	 * @param operand The Operand that will be modified. Cannot be null.
	 * @param value The value the Operand will be set to.
	 * @return
	 * @throws NavigatorException
	 */
	public boolean setOperand(Operand operand, String value) throws NavigatorException
	{
		if (null == operand)
		{
			String msg = "Could not set operand. operand was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		// The operand data type must be one of the following:
		// "Long Text", "Short Text", or "Number". All other
		// types result in a NavigatorException.
		String dataType = operand.getDataType();
		// Only these three types are accepted. The match is exact and case-sensitive, and a null
		// data type falls to the error branch.
		if ("Short Text".equals(dataType) || "Long Text".equals(dataType) || "Number".equals(dataType))
		{
			try
			{
				if ("Number".equals(dataType))
				{
					//  Parse the input value using the current locale's number format.
					try
					{
						// Parsing uses the JVM default locale: under en_US, "1,234.5" gives
						// 1234.5.
						NumberFormat nf = NumberFormat.getInstance();
						ParsePosition pos = new ParsePosition(0);
						Number num = nf.parse(value, pos);
						// parse stops at the first character it cannot use, so any leftover text
						// is checked here. "12abc" parses 12 and leaves "abc", which is rejected;
						// trailing spaces are accepted.
						if (null == num || !StringUtils.isBlank(value.substring(pos.getIndex())))
						{
							// The offset is the parser's error index when it set one, otherwise
							// the point where parsing stopped.
							throw new ParseException("Unparseable number: \"" + value + "\"", pos.getErrorIndex() >= 0 ? pos.getErrorIndex() : pos.getIndex());
						}
						operand.setNumber(num);
					}
					catch (ParseException e)
					{
						throw new NavigatorException(ERROR_SET_OPERAND_VALUE, e);
					}
				}
				else
				{
					operand.setText(value);
				}
			}
			catch (OperandFormatException e)
			{
				throw new NavigatorException(ERROR_SET_OPERAND_VALUE, e);
			}
		}
		else
		{
			throw new NavigatorException("Invalid data type, '" + dataType + "', defined on data object, '" + operand.getLabel() + "'.");
		}
		// The changed operand is saved as a one-element update. If saving fails, the in-memory
		// operand still holds the new value.
		Set objects = new HashSet();
		objects.add(operand);
		SetObjects request = new SetObjects();
		request.setObjectsToUpdate(objects);
		try
		{
			WorkflowServiceUtil.getProcessCommandService().set(request);
		}
		catch (ServiceRequestException se)
		{
			logger.error(se.getMessage());
			throw new NavigatorException(se);
		}
		// Always true; every failure is reported by exception.
		return true;
	}


	/**
	 * Service to set the Operand referenced by the LabelPath to the given
	 * value.
	 * 
	 * @param labelPath
	 * @param number
	 * @return
	 * @throws NavigatorException
	 */
	public boolean setOperandValue(LabelPath labelPath, Number number) throws NavigatorException
	{
		if (null == labelPath)
		{
			String msg = "Could not set operand. labelPath was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}
		// label path type for operands
		labelPath.setType(LabelPath.OPERAND_TYPE);
		Operand operand = getOperand(labelPath);
		return setOperand(operand, number);
	}


	/**
	 * Service to set the given Operand to the given value and save it to
	 * persistence. If the Operand's data type is "Short Text" or
	 * "Long Text", then the given number will be formatted before being saved
	 * to the operand. Formatting will take place using the root process's
	 * locale-specific format settings for either date or number.
	 * 
	 * @param operand The Operand that will be modified. Cannot be null.
	 * @param value The value the Operand will be set to.
	 * @return
	 * @throws NavigatorException
	 */
	public boolean setOperand(Operand operand, Number value) throws NavigatorException
	{
		if (null == operand)
		{
			String msg = "Could not set operand. operand was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		// The operand data type must be one of the following:
		// "Long Text", "Short Text", or "Number". All other
		// types result in a NavigatorException.
		String dataType = operand.getDataType();
		if ("Short Text".equals(dataType) || "Long Text".equals(dataType))
		{
			// A text operand gets the number formatted with the root process's settings. This
			// needs a current process, whose root is fetched through the engine service.
			try
			{
				// format date or number value into the operand in
				// accordance with locale-specific format settings
				Process root = (Process) WorkflowServiceUtil.getEngineService().get(getCurrentProcess().getRootProcess());
				operand.setText(DateNumberUtil.format(value, root));
			}
			catch (OperandFormatException ofe)
			{
				throw new NavigatorException(ERROR_SET_OPERAND_VALUE, ofe);
			}
			catch (WorkflowException wfe)
			{
				throw new NavigatorException(ERROR_SET_OPERAND_VALUE, wfe);
			}
		}
		else if ("Number".equals(dataType))
			operand.setNumber(value);
		else
			throw new NavigatorException("Invalid data type, '" + dataType + "', defined on data object, '" + operand.getLabel() + "'.");
		// Saved the same way as in the String overload.
		Set objects = new HashSet();
		objects.add(operand);
		SetObjects request = new SetObjects();
		request.setObjectsToUpdate(objects);
		try
		{
			WorkflowServiceUtil.getProcessCommandService().set(request);
		}
		catch (ServiceRequestException se)
		{
			logger.error(se.getMessage());
			throw new NavigatorException(se);
		}
		return true;
	}


	/**
	 * Service to set the ACL of the Process referenced by the LabelPath to
	 * give the participant named in the Operand the given role.
	 * 
	 * @param processLabelPath LabelPath of the process whose role is being set
	 * @param role role to be given to the participant
	 * @param operandLabelPath Operand that contains the name of the participant
	 * @return
	 * @throws NavigatorException
	 */
	public boolean setACLofProcess(LabelPath processLabelPath, String role, LabelPath operandLabelPath) throws NavigatorException
	{
		// Adds one USER entry for the role. No existing entries are removed here, so repeated
		// calls add further entries.
		setACLCheckParms(processLabelPath, role, operandLabelPath);

		Process process = getProcess(processLabelPath);
		if (null == process)
		{
			String msg = "Could not set list of participants for process. Could not get process with labelPath: " + processLabelPath;
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		Operand operand = getOperand(operandLabelPath);
		if (null == operand)
		{
			String msg = "Could not set list of participants for process. Could not get operand with labelPath: " + operandLabelPath;
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		// The whole trimmed operand text is taken as one participant name; blank text is rejected.
		String name = StringUtils.trimToNull(operand.getText());
		if (null == name)
		{
			String msg = ERROR_SETACL_NAME_EMPTY + operandLabelPath + ".";
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		// The entry goes into the ACL returned by the process, and the whole process is then
		// saved.
		ACL acl = process.getACL();

		// ACE type for participants
		ACE ace = new ACE(ACE.USER, name, role);
		acl.add(ace);

		Set objects = new HashSet();
		objects.add(process);
		SetObjects request = new SetObjects();
		request.setObjectsToUpdate(objects);
		try
		{
			WorkflowServiceUtil.getProcessCommandService().set(request);
		}
		catch (ServiceRequestException se)
		{
			logger.error(se.getMessage());
			throw new NavigatorException(se);
		}

		return true;
	}


	/**
	 * Services to set the ACL of the Process referenced by the LabelPath to
	 * have the participants (delimited by delimiter) with the same role. The
	 * existing ACEs with the given role will be removed and replaced with new
	 * ACEs.
	 * 
	 * @param processLabelPath
	 * @param role
	 * @param operandLabelPath
	 * @param delimiter
	 * @return
	 * @throws NavigatorException
	 */
	public boolean setACLofProcess(LabelPath processLabelPath, String role, LabelPath operandLabelPath, String delimiter) throws NavigatorException
	{
		setACLCheckParms(processLabelPath, role, operandLabelPath);

		Process process = getProcess(processLabelPath);
		if (null == process)
		{
			String msg = "Could not set list of participants for process. Could not get process with labelPath: " + processLabelPath;
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		Operand operand = getOperand(operandLabelPath);
		if (null == operand)
		{
			String msg = "Could not set list of participants for process. Could not get process with labelPath: " + operandLabelPath;
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		String nameList = StringUtils.trimToNull(operand.getText());
		if (null == nameList)
		{
			String msg = ERROR_SETACL_NAME_EMPTY + operandLabelPath + ".";
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		ACL acl = process.getACL();

		// Each character of delimiter is a separator and empty tokens are skipped. With ",;", the
		// text "ann, bob;;cy" yields ann, bob and cy after trimming.
		StringTokenizer t = new StringTokenizer(nameList, delimiter);
		// If the text holds only delimiter characters, for example ",,," with ",", there are no
		// tokens. The method then returns true without touching the ACL or saving.
		if (!t.hasMoreTokens())
		{
			return true;
		}
		// remove all aces that match the role.
		acl.removeRole(role);

		// create new ACEs for each of the tokens
		while (t.hasMoreTokens())
		{
			// Existing entries for the role were removed just above, before these are added. Each
			// token is trimmed, so "a, ,b" split on "," adds a, an empty name and b.
			acl.add(new ACE(ACE.USER, t.nextToken().trim(), role));
		}

		// save the new ACl
		Set mediationObjects = new HashSet();
		// The removals and the new entries are saved together in one update of the process.
		mediationObjects.add(process);
		SetObjects request = new SetObjects();
		request.setObjectsToUpdate(mediationObjects);
		try
		{
			WorkflowServiceUtil.getProcessCommandService().set(request);
		}
		catch (ServiceRequestException se)
		{
			logger.error(se.getMessage());
			throw new NavigatorException(se);
		}
		return true;
	}


	/**
	 * Check that none of the parameters of setACLofProcess is null.
	 */
	private void setACLCheckParms(LabelPath processLabelPath, String role, LabelPath operandLabelPath) throws NavigatorException
	{
		// Checked in this order; only the first null parameter is reported.
		if (null == processLabelPath)
		{
			String msg = ERROR_SETACL_NULL_ATTRIBUTE + "process labelPath was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		if (null == role)
		{
			String msg = ERROR_SETACL_NULL_ATTRIBUTE + "role was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}

		if (null == operandLabelPath)
		{
			String msg = ERROR_SETACL_NULL_ATTRIBUTE + "operand labelPath was null.";
			logger.error(msg);
			throw new NavigatorException(msg);
		}

	}

	/**
	 * Log a message at the error level.
	 */
	public void logError(String s)
	{
		logger.error(s);
	}
	
	/**
	 * Log a message and exception at the error level.
	 */
	public void logError(String s, Throwable ex)
	{
		logger.error(s, ex);
	}
}
