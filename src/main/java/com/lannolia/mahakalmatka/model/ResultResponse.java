/*
 * Declares a class that has no members of its own.
 */
package com.lannolia.mahakalmatka.model;

public class ResultResponse {
}
