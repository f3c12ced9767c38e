/*
 * HTTP checks for whether a URL answers. getUrlCode and isExists send HEAD requests without
 * following redirects; isExistsWithProxy follows redirects and also needs a positive
 * Content-Length; isExistsWithProxyComplex does a GET, scans the body for a playlist reference or
 * a bad gateway page, and otherwise applies the same status and length test. Each method reports
 * failure through its return value instead of throwing.
 */
package com.oblaza.android.cameras.net;

import com.oblaza.android.library.consts.ConstMethodsCameras;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Control404Util {

	private Control404Util(){

	}

	public static int getUrlCode(String urlToCheck) {
		try {
			// setFollowRedirects is static and changes redirect handling for every
			// HttpURLConnection in the process, not just this one.
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlToCheck)
					.openConnection();
			urlConnection.setRequestMethod("HEAD");

			return urlConnection.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, such as a malformed URL or no connection, so 0 means no
		// status was received.
		return 0;
	}

	public static boolean isExists(String urlToCheck) {
		boolean result = false;
		try {
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlToCheck)
					.openConnection();
			urlConnection.setRequestMethod("HEAD");
			result = (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	public static boolean isExistsWithProxy(String urlToCheck) {
		boolean result = false;
		try {

			if (ConstMethodsCameras.isEmptyOrNull(urlToCheck)){
				return false;
			}

			HttpURLConnection.setFollowRedirects(true);

			HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlToCheck)
					.openConnection();
			urlConnection.setRequestMethod("HEAD");
			// With redirects on, this is the status of the final response.
			boolean validRedirect = (HttpURLConnection.HTTP_OK == urlConnection.getResponseCode());
			if (validRedirect){
				
				// getContentLength returns -1 when the header is missing, so a 200 response
				// without a length counts as not existing.
				int contentLength = urlConnection.getContentLength();
				if (contentLength > 0){
					result = true;
				}
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static boolean isExistsWithProxyComplex(String urlToCheck) {
		
		try {

			boolean result = false;

			if (ConstMethodsCameras.isEmptyOrNull(urlToCheck)){
				return false;
			}
			HttpURLConnection.setFollowRedirects(true);

			HttpURLConnection urlConnection = (HttpURLConnection) new URL(urlToCheck)
					.openConnection();
			urlConnection.setRequestMethod("GET");
			int responseCode = urlConnection.getResponseCode();
			boolean validRedirect = (HttpURLConnection.HTTP_OK == responseCode);

			// getInputStream throws for error statuses, which lands in the outer catch and returns
			// false.
			InputStream inputStream = urlConnection.getInputStream();
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

			BufferedReader inputReader = new BufferedReader(inputStreamReader);

			String line;
			do {
				line = inputReader.readLine();

				if (line != null){
					// a playlist reference is checked on its own
					if (line.endsWith(".m3u8")){
						inputReader.close();
						// The line is resolved against the final URL after redirects, so a
						// relative name like a.m3u8 becomes a sibling of the fetched page.
						return isExistsWithProxy(new URL(urlConnection.getURL(), line).toString());
					}

					if (line.contains("502 Bad Gateway")){
						inputReader.close();
						return false;
					}
				}

			} while (line != null);

			try {
				inputReader.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Reached only when no line matched; the body has been read, and the result uses the
			// status and Content-Length from the headers.
			if (validRedirect){

				int contentLength = urlConnection.getContentLength();
				if (contentLength > 0){
					result = true;
				}

			}

			return result;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

}
