package com.ralnoro.workflow.engine.client.query;

/**
 * Used to provide additional information when querying a repository for
 * process instances.
 */
public interface QueryOptionsInterface {

    /**
     * Represents different process instance attributes with which to sort the
     * result set.
     */
    enum SortOrder {
        /**
         * Sorts process instances by start date.
         */
        START_DATE,
        /**
         * Sorts process instances by completion date.
         */
        END_DATE,
        /**
         * Sorts process instances by process title.
         */
        PROCESS_TITLE,
        /**
         * Sorts process instances by process ID.
         */
        PROCESS_ID,
        /**
         * Sorts process instances by process definition label.
         */
        DEFINITION_LABEL,
        /**
         * Sorts activities by activity label.<br>
         * 
         * <i>Unlike the other options, this applies to activities returned in
         * process instances, rather than to process instances themselves.<br>
         * This will also restrict the result set to <b>only</b> activities. Use
         * {@link QueryOptions#setQueryFilter} with a value of
         * {@link QueryFilter#ROOT_FOR_ALL_ACTIVITIES} to <b>include</b>
         * activities in a process instances return set.</i>
         */
        ACTIVITY_LABEL
    }

    /**
     * Represents directions in which to sort a result set.
     */
    enum SortDirection {
        /**
         * Sort in ascending order (e.g. A-Z).<br>
         * You should use this option <em>only</em> if you do not expect
         * <code>null</code> values to appear in the desired result set,
         * otherwise the <code>null</code> records will appear first in the
         * result set.
         */
        ASCENDING, // NOPMD CHECKSTYLE IGNORE JavadocVariable FOR 2 LINES
        DESCENDING // NOPMD CHECKSTYLE IGNORE JavadocVariable FOR 2 LINES
    }

    /**
     * Used to further refine matched queries.
     */
    enum QueryFilter {
        LEAF_ACTIVITIES, // NOPMD CHECKSTYLE IGNORE JavadocVariable FOR 3 LINES
        /**
         * Declaration order fixes ordinal() and compareTo() for this enum. Inserting a constant
         * here shifts the ordinal of every filter declared after it.
         */
        ALL_ACTIVITIES, // NOPMD CHECKSTYLE IGNORE JavadocVariable FOR 3 LINES
        ROOT_ACTIVITIES, // NOPMD CHECKSTYLE IGNORE JavadocVariable FOR 3 LINES
        /**
         * Returns all top-level activities (i.e, activities contained directly
         * under the root of any process instances returned by the query.)<br>
         * 
         * Note that this value can be used with an {@link AttributeKeyFilter}
         * with a {@link FilterOperator} of {@link FilterOperator#EQUALS} and an
         * attribute value of "true" to obtain the child activities of
         * top-level activities in <b>only a single call</b>.
         * {@link #ROOT_FOR_LEAF_ACTIVITIES} is analogous but only returns leaf
         * activities of top-level activities.
         */
        TOP_LEVEL_ACTIVITIES,
        /**
         * Returns the root activity, the top-level activities, and <b>all</b>
         * associated child activities.
         */
        ROOT_FOR_ALL_ACTIVITIES,
        /**
         * Returns the root activity, the top-level activities, and leaf child
         * activities that match the results.<br>
         * 
         * Allows for returning top-level activities and their attributes in a
         * single call.
         */
        ROOT_FOR_LEAF_ACTIVITIES
    }
}
