/*
 * Builds Runnable tasks that send an HTTP POST or GET, parse a JSON reply and pass the outcome to
 * a ResponseCallback. Nothing is sent when post, postJson or get return: the request, the callback
 * and, for POST, a report to the TrackingCore reporter all happen on whatever thread later runs
 * the task. A reply counts as success only when the HTTP code is 200 and the JSON body has
 * "status" 0; other outcomes go to onError, with a negative code in the message when an exception
 * stopped the request.
 */
package com.evtelin;

import android.content.Context;

import com.evtelin.common.SdkConfig;
import com.evtelin.common.SdkUtils;
import com.evtelin.core.TrackingCore;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequests {

	/**
	 * Both methods are called on the thread that runs the task, not on the thread that created it.
	 */
	public interface ResponseCallback {
		void onResponse(int responseCode, JSONObject json);

		void onError(Throwable e, String message);
	}

	private HttpRequests() {

	}

	/**
	 * json must be non-null; it is serialized once here, and that same string is both sent and
	 * parsed again later to find "what".
	 */
	public static Runnable postJson(Context context, String url, JSONObject json, ResponseCallback callback) {
		return post(context, url, json.toString(), callback);
	}

	public static Runnable post(final Context context, final String url, final String json,
			final ResponseCallback callback) {
		// context is not passed on; the task keeps only the url, the body and the callback.
		return new PostTask(url, json, callback);
	}

	public static Runnable get(final String url, final ResponseCallback callback) {
		return new GetTask(url, callback);
	}
	
	private static class PostTask implements Runnable{
		private String url;
		private String jsonString;
		private ResponseCallback callback;
		
		public PostTask(String url, String jsonString, ResponseCallback callback){
			this.url = url;
			this.jsonString = jsonString;
			this.callback = callback;
		}


		@Override
		public void run() {
			HttpURLConnection con = null;
			try {
				SdkUtils.printLog("TrackingIO", "========== POST Request Begin ==========");
				SdkUtils.printLog("TrackingIO", "Request url:" + url);
				URL Url = new URL(url);
				con = (HttpURLConnection) Url.openConnection();
				con.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				con.addRequestProperty("Accept-Charset", "UTF-8");
				// Both timeouts are 5000 ms, so a stalled connect or read ends in a
				// SocketTimeoutException, an IOException, reported as code -3.
				con.setConnectTimeout(5000);
				con.setReadTimeout(5000);
				con.setRequestMethod("POST");

				if (con instanceof HttpsURLConnection) {
					// Passing null for key managers and the random source selects platform
					// defaults; failures from these two calls map to codes -4 and -5.
					SSLContext sc = SSLContext.getInstance("TLS");
					// default trust managers verify the server certificate chain
					sc.init(null, null, null);
					((HttpsURLConnection) con).setSSLSocketFactory(sc.getSocketFactory());
				}

				// With a null body no output stream is opened and the POST goes out empty;
				// reportText then cannot parse the null body, so no report is made.
				if (jsonString != null) {
					SdkUtils.printLog("TrackingIO", "Request data:\n" + jsonString);
					con.setDoOutput(true);
					DataOutputStream writer = new DataOutputStream(con.getOutputStream());
					writer.write(jsonString.getBytes("UTF-8"));
					writer.flush();
					writer.close();
				}

				// readLine drops line terminators, so a multi-line body is joined without them;
				// the JSON still parses because line breaks outside strings are only whitespace.
				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String line;
				int responseCode = con.getResponseCode();
				if (HttpURLConnection.HTTP_OK == responseCode) {
					StringBuilder sb = new StringBuilder();
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					JSONObject json = new JSONObject(sb.toString());
					SdkUtils.printLog("TrackingIO", "response json:" + json.toString());
					// A missing "status" defaults to -1 and takes the error path. For example,
					// {"status":3,"message":"busy"} calls onError with "Request server failed!
					// response Code=3" and the message "busy".
					int status = json.optInt("status", -1);
					if (status == 0) {
						callback.onResponse(responseCode, json);
						// report the result for the request's "what" event
						reportJson(jsonString, json);
					} else {
						callback.onError(new Exception("Request server failed! response Code=" + status),
								json.optString("message"));
						
						reportText(jsonString, "Request server failed! response Code=" + status
                                + " Message=" + json.optString("message"));
					}

				} else {
					callback.onError(new Exception("Request http server failed!"),
							"response Code=" + responseCode);
					reportText(jsonString, "Http request error:" + responseCode);
				}

			} catch (MalformedURLException e) {
				if (SdkConfig.DEBUG) {
					e.printStackTrace();
				}
				callback.onError(e, "response Code=-2");
				reportText(jsonString,e.getMessage());
			} catch (IOException e) {
				if (SdkConfig.DEBUG) {
					e.printStackTrace();
				}
				callback.onError(e, "response Code=-3");
				reportText(jsonString,e.getMessage());
			} catch (NoSuchAlgorithmException e) {
				if (SdkConfig.DEBUG) {
					e.printStackTrace();
				}
				callback.onError(e, "response Code=-4");
				reportText(jsonString,e.getMessage());
			} catch (KeyManagementException e) {
				if (SdkConfig.DEBUG) {
					e.printStackTrace();
				}
				callback.onError(e, "response Code=-5");
				reportText(jsonString,e.getMessage());
			} catch (JSONException e) {
				if (SdkConfig.DEBUG) {
					e.printStackTrace();
				}
				callback.onError(e, "response Code=-6");
				reportText(jsonString,e.getMessage());
			} catch (Exception e) {
				if (SdkConfig.DEBUG) {
					e.printStackTrace();
				}
				callback.onError(e, "response Code=-500");	
				reportText(jsonString,e.getMessage());
			}

			SdkUtils.printLog("TrackingIO", "********** Request End **********");
		}
	}
	
	private static class GetTask implements Runnable{
		private String url;
		private ResponseCallback callback;
		
		public GetTask(final String url, final ResponseCallback callback) {
			this.url = url;
			this.callback = callback;
		}
		
		@Override
		public void run() {
			HttpURLConnection con = null;
			SdkUtils.printLog("TrackingIO", "========== GET Request Begin ==========");
			SdkUtils.printLog("TrackingIO", "Request url:" + url);
			URL Url;

			try {
				Url = new URL(url);
				con = (HttpURLConnection) Url.openConnection();

				con.setConnectTimeout(5000);
				con.setReadTimeout(5000);
				con.setRequestMethod("GET");

				if (con instanceof HttpsURLConnection) {
					SSLContext sc = SSLContext.getInstance("TLS");
					// default trust managers verify the server certificate chain
					sc.init(null, null, null);
					((HttpsURLConnection) con).setSSLSocketFactory(sc.getSocketFactory());
				}

				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
				String line;
				int responseCode = con.getResponseCode();
				if (HttpURLConnection.HTTP_OK == responseCode) {
					StringBuilder sb = new StringBuilder();
					while ((line = reader.readLine()) != null) {
						sb.append(line);
					}
					JSONObject json = new JSONObject(sb.toString());
					SdkUtils.printLog("TrackingIO", "response json:" + json.toString());
					// Unlike the POST task, a missing "status" defaults to 1 here; in both tasks
					// only 0 counts as success, and GET never reports to the reporter.
					int status = json.optInt("status", 1);
					if (status == 0) {
						callback.onResponse(responseCode, json);
					} else {
						callback.onError(new Exception("Request server failed! response Code=" + status),
								json.optString("message"));
					}
				} else {
					callback.onError(new Exception("Request http server failed!"),
							"response Code=" + responseCode);
				}
			} catch (MalformedURLException e) {
				callback.onError(e, "response Code=-2");
			} catch (IOException e) {
				callback.onError(e, "response Code=-3");
			} catch (NoSuchAlgorithmException e) {
				callback.onError(e, "response Code=-4");
			} catch (KeyManagementException e) {
				callback.onError(e, "response Code=-5");
			} catch (JSONException e) {
				callback.onError(e, "response Code=-6");
			}

		}
	}

	/**
	 * Parses the original request body to read its "what" field and forwards that key with the
	 * parsed reply; a missing field gives "" through optString, and any parse or reporter failure
	 * is swallowed, so reporting never changes the request's outcome.
	 */
	private static void reportJson(String in, JSONObject out){
		try{
			JSONObject json= new JSONObject(in);
			if(TrackingCore.getReporter()!=null){
				TrackingCore.getReporter().report(json.optString("what"), out);
			}
		}
		catch(Exception e){
			
		}
	}
    
    /**
     * Same as reportJson but forwards a text message, e.g. "Http request error:404" for a 404
     * reply.
     */
    private static void reportText(String in, String out){
        try{
            JSONObject json= new JSONObject(in);
            if(TrackingCore.getReporter()!=null){
                TrackingCore.getReporter().report(json.optString("what"), out);
            }
        }
        catch(Exception e){
            
        }
    }
}
