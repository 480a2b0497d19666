/*
 * Generic API response with a success flag, a message and untyped data.
 */
package com.pelnerex.status.model

data class CommonResponce(var success: Boolean,var message: String, var data: Any?)
