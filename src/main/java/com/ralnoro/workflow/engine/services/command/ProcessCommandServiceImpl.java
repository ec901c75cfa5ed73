/*
 * Runs process commands against the in-memory store of ProcessObjectServiceImpl. Only the set
 * command does work: it hands the request's objects to the store and returns them. Every other
 * command throws UnsupportedOperationException naming the command.
 */
package com.ralnoro.workflow.engine.services.command;

import com.ralnoro.workflow.engine.requests.AddStatus;
import com.ralnoro.workflow.engine.requests.CloneInstance;
import com.ralnoro.workflow.engine.requests.Create;
import com.ralnoro.workflow.engine.requests.RemoveStatus;
import com.ralnoro.workflow.engine.requests.Schedule;
import com.ralnoro.workflow.engine.requests.SetObjects;
import com.ralnoro.workflow.engine.requests.Start;
import com.ralnoro.workflow.engine.requests.Stop;
import com.ralnoro.workflow.engine.services.AbstractServiceImpl;
import com.ralnoro.workflow.engine.services.ServiceRequestException;
import com.ralnoro.workflow.engine.services.object.ProcessObjectServiceImpl;

import java.util.Set;

/**
 * Process command service over the in-memory object store of
 * {@link ProcessObjectServiceImpl}.
 */
public class ProcessCommandServiceImpl extends AbstractServiceImpl implements ProcessCommandService {

	/**
	 * Injected through the setter and read without a null check, so it must be set before set is
	 * called.
	 */
	private ProcessObjectServiceImpl processObjectService;

	public void setProcessObjectService(ProcessObjectServiceImpl processObjectService) {
		this.processObjectService = processObjectService;
	}

	@Override
	public String getName() {
		return "ProcessCommandService";
	}

	/**
	 * Stores the objects that the request carries and returns them.
	 */
	public Set set(SetObjects request) throws ServiceRequestException {
		// The raw set is passed to store unchecked. Each element must be a ProcessMediationObject,
		// or store's loop fails with a ClassCastException after storing the elements before it. A
		// null set fails with a NullPointerException.
		Set objects = request.getObjectsToUpdate();
		processObjectService.store(objects);
		// The same set instance is returned, and store keeps the objects themselves, so later
		// changes to them show in the store.
		return objects;
	}

	public void stop(Stop request) throws ServiceRequestException {
		throw new UnsupportedOperationException("stop");
	}

	public void addStatus(AddStatus request) throws ServiceRequestException {
		throw new UnsupportedOperationException("addStatus");
	}

	public String cloneInstance(CloneInstance request) throws ServiceRequestException {
		throw new UnsupportedOperationException("cloneInstance");
	}

	public Set create(Create request) throws ServiceRequestException {
		throw new UnsupportedOperationException("create");
	}

	public void removeStatus(RemoveStatus request) throws ServiceRequestException {
		throw new UnsupportedOperationException("removeStatus");
	}

	public void start(Start request) throws ServiceRequestException {
		throw new UnsupportedOperationException("start");
	}

	public void schedule(Schedule request) throws ServiceRequestException {
		throw new UnsupportedOperationException("schedule");
	}
}
