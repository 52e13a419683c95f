/*
 * Registers as an Apache HttpClient response interceptor whose process method is empty, so every
 * response and context pass through unchanged.
 */
package com.melvodor.app.tool.http;

import java.io.IOException;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

public class MyHttpResponseInterceptor implements HttpResponseInterceptor {
	
	@Override
	public void process(HttpResponse response, HttpContext context) throws HttpException, IOException {
	}
}
