package com.melnofen.core.response.parsers.empty;

/**
 * Encapsulates an empty response from the server
 */
public class EmptyResponse
{

}
