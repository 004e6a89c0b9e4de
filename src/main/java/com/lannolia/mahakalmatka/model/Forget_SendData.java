/*
 * Has no fields, so Gson serializes an instance as an empty JSON object.
 */
package com.lannolia.mahakalmatka.model;

public class Forget_SendData {
}
