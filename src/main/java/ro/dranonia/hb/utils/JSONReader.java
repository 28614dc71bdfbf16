/*
 * Fetches JSON from server URLs over HTTP GET with Basic authentication and turns it into the
 * app's model objects; a separate PUT call hits a statistics URL. Each public getter calls
 * getStringFromURLToHashtable, which returns the HTTP status code and the response body as strings
 * in a Hashtable. The getter turns the status back into an int and parses the body only when it is
 * 200. A JSONException is logged and the list as built so far is returned. A non-200 status or an
 * empty array yields null. Every request builds its own client and shuts it down afterwards, so no
 * connection state is shared between calls.
 */
package ro.dranonia.hb.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ro.dranonia.hb.model.MasterSchool;
import ro.dranonia.hb.model.News;
import ro.dranonia.hb.model.Project;
import ro.dranonia.hb.model.ProjectCateg;
import ro.dranonia.hb.model.Prospect;
import ro.dranonia.hb.model.Service;
import ro.dranonia.hb.model.ServiceCateg;
import ro.dranonia.hb.model.Step;
import ro.dranonia.hb.model.Store;
import ro.dranonia.hb.model.Tool;
import ro.dranonia.hb.model.ToolCateg;

/**
 * Silences the lint warning about constructing SimpleDateFormat; getDate passes Locale.ENGLISH
 * explicitly, so the server's date text is parsed the same way whatever the device locale is.
 */
@SuppressLint("SimpleDateFormat")
public class JSONReader {

	/**
	 * The fully qualified class name serves as the Log tag for request URLs and parse warnings.
	 */
	private static final String TAG = JSONReader.class.getName();

	/**
	 * Performs one authenticated GET and packs the result into two string entries, "status-code"
	 * and "content", which every getter reads back. Any exception is swallowed. If execute throws,
	 * for example on a connection timeout, the result is {"status-code": "-1", "content": ""}, and
	 * the callers' 200 check rejects it. If the body read fails after the status arrived, the real
	 * status is returned with empty content.
	 */
	private static Hashtable<String, String> getStringFromURLToHashtable(String url) {
		Log.i(TAG, url);
		String content = "";
		// The sentinel -1 survives only if execute never returns; it can never equal
		// HttpStatus.SC_OK.
		int statusRequest = -1;
		HttpClient client = null;
		
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// The connection timeout limits establishing the connection; the socket timeout limits
			// each wait for data while reading the body.
			HttpConnectionParams.setConnectionTimeout(httpParameters, AppConstants.TIME_OUT);
			HttpConnectionParams.setSoTimeout(httpParameters, AppConstants.SOCKET_TIME_OUT);

			client = new DefaultHttpClient(httpParameters);
			HttpGet request = new HttpGet(url);
			
			// The Authorization header is computed and attached before sending (preemptive Basic
			// auth), so the request does not rely on a 401 challenge and a retry.
			UsernamePasswordCredentials creds = new UsernamePasswordCredentials(AppConstants.USERNAME, AppConstants.PASSWORD);
		    BasicScheme bs = new BasicScheme();
		    Header authorizationHeader = bs.authenticate(creds, request);
			request.addHeader(authorizationHeader);
			
			HttpResponse response = client.execute(request);  
			// The status is captured before the body is read, so the code is still reported when
			// reading the entity throws.
			statusRequest = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();  
	        
			// A response without an entity leaves content as the empty string.
			if (entity != null) {  
	            InputStream inputStream = entity.getContent();  
	            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));  
	            StringBuilder stringBuilder = new StringBuilder();  
	            
	            String line = null;  
	            // readLine drops line terminators, so a multi-line body is joined without
	            // newlines. This does not change the JSON, because raw line breaks in JSON can
	            // only be whitespace between tokens.
	            while ((line = bufferedReader.readLine()) != null) {  
	                stringBuilder.append(line);  
	            }  
	            
	            // This close is reached only when the whole body was read.
	            inputStream.close();
	            content = stringBuilder.toString();
	        }  
	    } 
		catch (Exception e) {  
	        e.printStackTrace();  
	    }
		finally {
			// Also closes the connection, and with it the body's stream when reading it threw.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		
		// Hashtable rejects null keys and values; both values here are always non-null, since
		// content starts as "" and the status is turned into a string.
		Hashtable<String, String> response = new Hashtable<String, String>();
		try {
	    	response.put("status-code", statusRequest + "");
	    	response.put("content", content);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Returns the server's date, or null when the status is not 200. A ParseException from a body
	 * that does not match AppConstants.DATE_FORMAT propagates to the caller through the throws
	 * clause.
	 */
	public static Date getDate(String url) throws Exception {	
		Date serverDate = null;
		
		Hashtable<String, String> response = getStringFromURLToHashtable(url);
		int statusCode = Integer.parseInt(response.get("status-code"));
		String content = response.get("content");
		
		if(statusCode == HttpStatus.SC_OK) {
			// Strips every double quote, not only the surrounding pair, so a JSON string literal
			// body such as "\"text\"" becomes text before parsing.
			content = content.replace("\"", "");
			serverDate = new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH).parse(content);
		}
		
		return serverDate;
	}
	
	/**
	 * Builds a tree: project categories contain projects, and each project holds tool categories
	 * (which contain tools) and steps. getJSONArray and the other typed getters throw
	 * JSONException on a missing or mistyped key, which ends the whole parse. Each category is
	 * added only after all its projects are parsed. For example, with three categories where a
	 * project in the second lacks "steps", the returned list holds only the first category.
	 */
	public static List<ProjectCateg> getProjects(String url) throws Exception {
		List<ProjectCateg> projectsCategsList = null;
		
		Hashtable<String, String> response = getStringFromURLToHashtable(url);
		int statusCode = Integer.parseInt(response.get("status-code"));
		String content = response.get("content");
		
		if(statusCode == HttpStatus.SC_OK) {
			try {
				JSONArray projectsCategsJsonArray = new JSONArray(content);
				// An empty top-level array leaves the list null, the same result as a failed
				// request.
				if(projectsCategsJsonArray != null && projectsCategsJsonArray.length() > 0) {
					projectsCategsList = new ArrayList<ProjectCateg>();
					
					for(int i = 0; i < projectsCategsJsonArray.length(); i++) {
						JSONObject projectCategJsonObj = projectsCategsJsonArray.getJSONObject(i);
						ProjectCateg projectCateg = new ProjectCateg();
						projectCateg.setId(projectCategJsonObj.getInt("categoryId"));
						projectCateg.setName(projectCategJsonObj.getString("categoryName"));
						projectCateg.setImage(projectCategJsonObj.getString("image"));
						
						JSONArray projectsJsonArray = projectCategJsonObj.getJSONArray("projectViews");
						// When a nested array is empty, its setter is never called, so the model
						// keeps whatever default it has for that child list.
						if(projectsJsonArray != null && projectsJsonArray.length() > 0) {
							List<Project> projectsList = new ArrayList<Project>();
							
							for(int j = 0; j < projectsJsonArray.length(); j++) {
								JSONObject projectJsonObj = projectsJsonArray.getJSONObject(j);
								Project project = new Project();
								project.setId(projectJsonObj.getInt("id"));
								// Copies the enclosing category's id, already read from
								// "categoryId", so each project records its parent.
								project.setIdCateg(projectCateg.getId());
								project.setName(projectJsonObj.getString("name"));
								project.setImage(projectJsonObj.getString("image"));
								project.setSubtitle(projectJsonObj.getString("subtitle"));
								project.setDescription(projectJsonObj.getString("description"));
								
								JSONArray toolsCategsJsonArray = projectJsonObj.getJSONArray("tools");
								if(toolsCategsJsonArray != null && toolsCategsJsonArray.length() > 0) {
									List<ToolCateg> toolsCategsList = new ArrayList<ToolCateg>();
									for(int tc = 0; tc < toolsCategsJsonArray.length(); tc++) {
										JSONObject toolCategJsonObj = toolsCategsJsonArray.getJSONObject(tc);
										ToolCateg toolCateg = new ToolCateg();
										toolCateg.setId(toolCategJsonObj.getInt("categoryId"));
										toolCateg.setName(toolCategJsonObj.getString("categoryName"));
										
										JSONArray toolsJsonArray = toolCategJsonObj.getJSONArray("toolViews");
										if(toolsJsonArray != null && toolsJsonArray.length() > 0) {
											List<Tool> toolsList = new ArrayList<Tool>();
											
											for(int t = 0; t < toolsJsonArray.length(); t++) {
												JSONObject toolJsonObj = toolsJsonArray.getJSONObject(t);
												Tool tool = new Tool();
												tool.setId(toolJsonObj.getInt("id"));
												// Each tool likewise records the id of the tool
												// category it is nested under.
												tool.setIdCateg(toolCateg.getId());
												tool.setName(toolJsonObj.getString("name"));
												
												toolsList.add(tool);
											}
											
											toolCateg.setTools(toolsList);
										}
										
										toolsCategsList.add(toolCateg);
									}
									
									project.setToolsCategs(toolsCategsList);
								}
								
								JSONArray stepsJsonArray = projectJsonObj.getJSONArray("steps");
								if(stepsJsonArray != null && stepsJsonArray.length() > 0) {
									List<Step> stepsList = new ArrayList<Step>();
									for(int s = 0; s < stepsJsonArray.length(); s++) {
										JSONObject stepJsonObj = stepsJsonArray.getJSONObject(s);
										Step step = new Step();
										step.setId(stepJsonObj.getInt("id"));
										// Steps record the id of the project they belong to, read
										// from the project's own "id" above.
										step.setIdProj(project.getId());
										step.setName(stepJsonObj.getString("name"));
										step.setImage(stepJsonObj.getString("image"));
										step.setDescription(stepJsonObj.getString("description"));
										
										stepsList.add(step);
									}
									
									project.setSteps(stepsList);
								}
								
								// A project is added only after its tools and steps have parsed,
								// so a failure inside it also drops that project and its whole
								// category.
								projectsList.add(project);
							}
							
							projectCateg.setProjectsList(projectsList);
						}
						
						projectsCategsList.add(projectCateg);
					}
				}
			} 
			catch(JSONException e) {
				Log.w(TAG, "Exception during parsing Projects");
			}
		}
		
		return projectsCategsList;
	}
	
	/**
	 * Two-level parse: service categories, each with services taken from "serviceViews". The same
	 * failure rule applies: a category is appended only after all its services parse.
	 */
	public static List<ServiceCateg> getServices(String url) throws Exception {
		List<ServiceCateg> servicesCategsList = null;
		
		Hashtable<String, String> response = getStringFromURLToHashtable(url);
		int statusCode = Integer.parseInt(response.get("status-code"));
		String content = response.get("content");
		
		if(statusCode == HttpStatus.SC_OK) {
			try {
				JSONArray servicesCategsJsonArray = new JSONArray(content);
				if(servicesCategsJsonArray != null && servicesCategsJsonArray.length() > 0) {
					servicesCategsList = new ArrayList<ServiceCateg>();
					
					for(int i = 0; i < servicesCategsJsonArray.length(); i++) {
						JSONObject serviceCategJsonObj = servicesCategsJsonArray.getJSONObject(i);
						ServiceCateg serviceCateg = new ServiceCateg();
						serviceCateg.setId(serviceCategJsonObj.getInt("categoryId"));
						serviceCateg.setName(serviceCategJsonObj.getString("categoryName"));
						
						JSONArray servicesJsonArray = serviceCategJsonObj.getJSONArray("serviceViews");
						if(servicesJsonArray != null && servicesJsonArray.length() > 0) {
							List<Service> servicesList = new ArrayList<Service>();
							
							for(int j = 0; j < servicesJsonArray.length(); j++) {
								JSONObject serviceJsonObj = servicesJsonArray.getJSONObject(j);
								Service service = new Service();
								service.setId(serviceJsonObj.getInt("id"));
								service.setIdCateg(serviceCateg.getId());
								service.setName(serviceJsonObj.getString("name"));
								service.setImage(serviceJsonObj.getString("image"));
								service.setDescription(serviceJsonObj.getString("description"));
								service.setDetailImage(serviceJsonObj.getString("detailImage"));
								// The JSON "index" value is stored as the service's order. The
								// list itself keeps the array order; nothing is sorted here.
								service.setIndexOrder(serviceJsonObj.getInt("index"));
								
								servicesList.add(service);
							}
							
							serviceCateg.setServices(servicesList);
						}
						
						servicesCategsList.add(serviceCateg);
					}
				}
			} 
			catch(JSONException e) {
				Log.w(TAG, "Exception during parsing Services");
			}
		}
		
		return servicesCategsList;
	}
	
	/**
	 * Flat list of stores, one per array element; every field is required, so one store missing
	 * "fax" or "email" ends the parse with only the stores before it.
	 */
	public static List<Store> getStores(String url) throws Exception {
		List<Store> storesList = null;
		
		Hashtable<String, String> response = getStringFromURLToHashtable(url);
		int statusCode = Integer.parseInt(response.get("status-code"));
		String content = response.get("content");
		
		if(statusCode == HttpStatus.SC_OK) {
			try {
				JSONArray storesJsonArray = new JSONArray(content);
				if(storesJsonArray != null && storesJsonArray.length() > 0) {
					storesList = new ArrayList<Store>();
					
					for(int i = 0; i < storesJsonArray.length(); i++) {
						JSONObject storeJsonObj = storesJsonArray.getJSONObject(i);
						Store store = new Store();
						store.setId(storeJsonObj.getInt("id"));
						// Every store from the server starts as not favorite (0); the server
						// payload is never consulted for this flag.
						store.setFavorite(0);
						store.setName(storeJsonObj.getString("name"));
						store.setAddress(storeJsonObj.getString("address"));
						store.setPostalCode(storeJsonObj.getString("postalCode"));
						store.setCity(storeJsonObj.getString("city"));
						store.setPhone(storeJsonObj.getString("phone"));
						store.setFax(storeJsonObj.getString("fax"));
						store.setEmail(storeJsonObj.getString("email"));
						// The coordinates are read as doubles; org.json's getDouble also accepts
						// numeric strings.
						store.setxPos(storeJsonObj.getDouble("xPosition"));
						store.setyPos(storeJsonObj.getDouble("yPosition"));
						store.setImage(storeJsonObj.getString("image"));
						store.setDetailImage(storeJsonObj.getString("detailImage"));
						store.setProgram(storeJsonObj.getString("program"));
						
						storesList.add(store);
					}
				}
			} 
			catch(JSONException e) {
				Log.w(TAG, "Exception during parsing Stores");
			}
		}
		
		return storesList;
	}
	
	/**
	 * Flat list of downloadable files, each with a name, URL and order index.
	 */
	public static List<Prospect> getProspects(String url) throws Exception {
		List<Prospect> prospectsList = null;
		
		Hashtable<String, String> response = getStringFromURLToHashtable(url);
		int statusCode = Integer.parseInt(response.get("status-code"));
		String content = response.get("content");
		
		if(statusCode == HttpStatus.SC_OK) {
			try {
				JSONArray prospectsJsonArray = new JSONArray(content);
				if(prospectsJsonArray != null && prospectsJsonArray.length() > 0) {
					prospectsList = new ArrayList<Prospect>();
					
					for(int i = 0; i < prospectsJsonArray.length(); i++) {
						JSONObject prospectJsonObj = prospectsJsonArray.getJSONObject(i);
						Prospect prospect = new Prospect();
						prospect.setId(prospectJsonObj.getInt("id"));
						prospect.setName(prospectJsonObj.getString("fileName"));
						if(prospectJsonObj.getString("filePath").startsWith("http://") || prospectJsonObj.getString("filePath").startsWith("https://"))
							prospect.setUrl(prospectJsonObj.getString("filePath"));
						else
							prospect.setUrl("http://" + prospectJsonObj.getString("filePath"));
						prospect.setIndexOrder(prospectJsonObj.getInt("index"));
						
						prospectsList.add(prospect);
					}
				}
			} 
			catch(JSONException e) {
				Log.w(TAG, "Exception during parsing Prospects");
			}
		}
		
		return prospectsList;
	}
	
	/**
	 * Flat list of news items; the JSON "detailImage" field feeds the model's large image, and
	 * "index" feeds its order.
	 */
	public static List<News> getNews(String url) throws Exception {
		List<News> newsList = null;
		
		Hashtable<String, String> response = getStringFromURLToHashtable(url);
		int statusCode = Integer.parseInt(response.get("status-code"));
		String content = response.get("content");
		
		if(statusCode == HttpStatus.SC_OK) {
			try {
				JSONArray newsJsonArray = new JSONArray(content);
				if(newsJsonArray != null && newsJsonArray.length() > 0) {
					newsList = new ArrayList<News>();
					
					for(int i = 0; i < newsJsonArray.length(); i++) {
						JSONObject newsJsonObj = newsJsonArray.getJSONObject(i);
						News news = new News();
						news.setId(newsJsonObj.getInt("id"));
						news.setName(newsJsonObj.getString("name"));
						news.setImage(newsJsonObj.getString("image"));
						news.setLargeImage(newsJsonObj.getString("detailImage"));
						news.setDescription(newsJsonObj.getString("description"));
						news.setIndexOrder(newsJsonObj.getInt("index"));
						
						newsList.add(news);
					}
				}
			} 
			catch(JSONException e) {
				Log.w(TAG, "Exception during parsing News");
			}
		}
		
		return newsList;
	}
	
	/**
	 * Flat list of entries with a name, image and video URL; unlike the other lists, no order
	 * index is read.
	 */
	public static List<MasterSchool> getMasterSchools(String url) throws Exception {
		List<MasterSchool> masterSchoolsList = null;
		
		Hashtable<String, String> response = getStringFromURLToHashtable(url);
		int statusCode = Integer.parseInt(response.get("status-code"));
		String content = response.get("content");
		
		if(statusCode == HttpStatus.SC_OK) {
			try {
				JSONArray masterSchooolsJsonArray = new JSONArray(content);
				if(masterSchooolsJsonArray != null && masterSchooolsJsonArray.length() > 0) {
					masterSchoolsList = new ArrayList<MasterSchool>();
					
					for(int i = 0; i < masterSchooolsJsonArray.length(); i++) {
						JSONObject masterSchoolJsonObj = masterSchooolsJsonArray.getJSONObject(i);
						MasterSchool masterSchool = new MasterSchool();
						masterSchool.setId(masterSchoolJsonObj.getInt("id"));
						masterSchool.setName(masterSchoolJsonObj.getString("name"));
						masterSchool.setImage(masterSchoolJsonObj.getString("image"));
						if(masterSchoolJsonObj.getString("videoUrl").startsWith("http://") || masterSchoolJsonObj.getString("videoUrl").startsWith("https://"))
							masterSchool.setVideoUrl(masterSchoolJsonObj.getString("videoUrl"));
						else
							masterSchool.setVideoUrl("http://" + masterSchoolJsonObj.getString("videoUrl"));
						
						masterSchoolsList.add(masterSchool);
					}
				}
			} 
			catch(JSONException e) {
				Log.w(TAG, "Exception during parsing Master Schools");
			}
		}
		
		return masterSchoolsList;
	}
	
	/**
	 * Sends an authenticated PUT with no body to the given URL, using the same timeouts and
	 * preemptive Basic header as the GET path. The status is only printed to standard output, and
	 * every exception is caught here, so the caller never learns whether the call succeeded.
	 */
	public static void statisticsIncrement(String url) {
		Log.i(TAG, url);
		HttpClient client = null;
		
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, AppConstants.TIME_OUT);
			HttpConnectionParams.setSoTimeout(httpParameters, AppConstants.SOCKET_TIME_OUT);
	
			client = new DefaultHttpClient(httpParameters);
			HttpPut request = new HttpPut(url);
			
			UsernamePasswordCredentials creds = new UsernamePasswordCredentials(AppConstants.USERNAME, AppConstants.PASSWORD);
		    BasicScheme bs = new BasicScheme();
		    Header authorizationHeader = bs.authenticate(creds, request);
			request.addHeader(authorizationHeader);
			
			HttpResponse response = client.execute(request);  
			int statusRequest = response.getStatusLine().getStatusCode();
			// The response entity is never read; shutting down the connection manager in finally
			// releases the connection regardless.
			System.out.println("statusRequest: " + statusRequest);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		finally {
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
	}
}
