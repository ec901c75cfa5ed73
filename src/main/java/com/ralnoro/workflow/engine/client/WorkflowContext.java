package com.ralnoro.workflow.engine.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkflowContext implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<String> tags = new ArrayList<String>();
	/**
	 * By default only tagged flows run, and one matching tag is enough.
	 */
	private boolean onlyTaggedFlows = true;
	private boolean tagsAreORed = true;

	public WorkflowContext() {}

	public WorkflowContext(List<String> tags) {
		// Copies the elements, so later changes to the caller's list are not seen here. A null
		// list throws NullPointerException.
		this.tags.addAll(tags);
	}

	// governs if we want to only run tagged flows
	public boolean onlyTaggedFlows() {
		return onlyTaggedFlows;
	}

	// Set whether we want to only run flows that have at least one tag match in
	// the list of tags. If false, this flag is turned off meaning all flows can
	// be run regardless of what the user passes in as the tags (just an fyi
	// that this hook exists if wanting to filter out certain types of flows to
	// run)
	public void setOnlyTaggedFlows(boolean onlyTagged) {
		this.onlyTaggedFlows = onlyTagged;
	}

	// flag for whether we want to treat the tags we set up in the context as
	// being logically OR'ed together or not
	public boolean tagsAreORed() {
		return tagsAreORed;
	}

	// Set the flag of whether we want to treat the set of tags we set up in the
	// context as being logically OR'ed together or not. True is OR'ed, and then
	// the flow must have at least one of the tags in order for it to run.
	// If false, this is turn being told by the user the tags are not or'ed, and
	// thus the flow has to match every one in the set in order to be found to
	// run.
	public void setTagsAreORed(boolean isORed) {
		this.tagsAreORed = isORed;
	}

	// Add in a tag to the set of tags that we will search through on return.
	public void addTag(String tag) {
		tags.add(tag);
	}

	// Return back the current set of tags in the passed in context
	public List<String> getTags() {
		// Returns the live list; edits by the caller change this context.
		return tags;
	}
}
