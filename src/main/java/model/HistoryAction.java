/*
 * Lists the five actions a goal row can trigger.
 */
package model;

/**
 * Actions offered on a goal row.
 */
public enum HistoryAction {
    DELETE, TRANSACTION, ARCHIVE, UNARCHIVE, HISTORY
}
