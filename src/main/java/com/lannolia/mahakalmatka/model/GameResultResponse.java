/*
 * Adds nothing to RegistrationResponse; GameFinal reads isStatus and getMessage through it.
 */
package com.lannolia.mahakalmatka.model;

public class GameResultResponse extends RegistrationResponse {
}
