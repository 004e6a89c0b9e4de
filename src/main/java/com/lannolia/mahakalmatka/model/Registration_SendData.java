/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package com.lannolia.mahakalmatka.model;

public class Registration_SendData {
}
