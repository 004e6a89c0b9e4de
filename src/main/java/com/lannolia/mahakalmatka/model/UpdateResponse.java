/*
 * Inherits the status flag, the message and both getters from RegistrationResponse without adding
 * anything.
 */
package com.lannolia.mahakalmatka.model;

public class UpdateResponse extends RegistrationResponse {
}
