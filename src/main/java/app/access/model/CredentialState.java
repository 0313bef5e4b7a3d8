/*
 * Lists every state a guest credential can report, from allocation through revocation.
 */
package app.access.model;

public enum CredentialState {
  ACCESS_POINT_NOT_ALLOCATED,
  NOT_REQUESTED,
  NOT_ALLOWED,
  CHECKIN_REQUESTED,
  INITIATED,
  REQUESTED,
  ISSUED,
  DELIVERED,
  USED,
  REVOKED,
  ERROR,
  INTERIM_ERROR,
  INVALID
}
