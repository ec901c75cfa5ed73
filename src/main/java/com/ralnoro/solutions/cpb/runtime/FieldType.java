package com.ralnoro.solutions.cpb.runtime;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * FieldType is an abstraction that represents a field type.
 * The types defined here are a sub-set of the database types defined by the database
 * engine, mapped to Java classes and SQL type codes.
 *
 */
public enum FieldType {

    VARCHAR,
    BIGINT,
    DOUBLE,
    BOOLEAN,
    DATE,
    TIMESTAMP;

     /** Accessors
     */
    public String getName() {
        return toString();
    }

    public Class<?> getJavaClass() {
        // BIGINT and DOUBLE both map to Number, so the Java class alone cannot tell them apart.
        switch (this) {
        case VARCHAR:
            return String.class;
        case BIGINT:
            return Number.class;
        case DOUBLE:
            return Number.class;
        case BOOLEAN:
            return Boolean.class;
        case DATE:
            // DATE maps to java.sql.Date, not java.util.Date.
            return Date.class;
        case TIMESTAMP:
            return Timestamp.class;
        default:
            // Reached only by a constant added without its own case.
            return null;
        }
    }

    public int getSQLType() {
        switch (this) {
        case VARCHAR:
            return java.sql.Types.VARCHAR;
        case BIGINT:
            // BIGINT and DOUBLE share the NUMERIC SQL type as well.
            return java.sql.Types.NUMERIC;
        case DOUBLE:
            return java.sql.Types.NUMERIC;
        case BOOLEAN:
            return java.sql.Types.BOOLEAN;
        case DATE:
            return java.sql.Types.DATE;
        case TIMESTAMP:
            return java.sql.Types.TIMESTAMP;
        default:
            return java.sql.Types.NULL;
        }
    }
}
