/*
 * Decides at launch which content categories must be refreshed from the server, downloads them in
 * parallel and rewrites the local database before opening HomeActivity. onCreate starts one thread
 * per stored publish row. Each one compares the server date for its category with the stored date
 * and either starts the matching download thread or marks the category done. Every download thread
 * also marks its category done in a finally block and calls the synchronized goToNextPage. That
 * method acts once all six flags are set: it replaces each downloaded category's tables and
 * records the new publish dates. Without a network it waits one second and opens HomeActivity with
 * no database work.
 */
package ro.dranonia.hb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ro.dranonia.hb.dataprovider.SqlLiteDbHelper;
import ro.dranonia.hb.model.MasterSchool;
import ro.dranonia.hb.model.News;
import ro.dranonia.hb.model.Project;
import ro.dranonia.hb.model.ProjectCateg;
import ro.dranonia.hb.model.Prospect;
import ro.dranonia.hb.model.Publish;
import ro.dranonia.hb.model.Service;
import ro.dranonia.hb.model.ServiceCateg;
import ro.dranonia.hb.model.Step;
import ro.dranonia.hb.model.Store;
import ro.dranonia.hb.model.Tool;
import ro.dranonia.hb.model.ToolCateg;
import ro.dranonia.hb.utils.AppConstants;
import ro.dranonia.hb.utils.JSONReader;

@SuppressLint("SimpleDateFormat")
public class SplashScreenActivity extends BaseActivity {

	/**
	 * One flag per category. It is set by the date check when no download is needed, or by the
	 * download thread when it ends, even on failure; goToNextPage waits for all six.
	 */
	private boolean			projectsSyncronized	= false;
	private boolean			servicesSyncronized	= false;
	private boolean			storesSyncronized	= false;
	private boolean			prospectsSyncronized = false;
	private boolean			masterSchoolsSyncronized = false;
	private boolean			newsSyncronized = false;
	/**
	 * Guards goToNextPage so HomeActivity is opened at most once, even though up to six threads
	 * call it.
	 */
	private boolean			nextPageOpened = false;
	private Context			context;
	private Thread[]		getCategLastUpdate;
	private List<Publish>	publishes;										// list of
																			// categories
	private List<ProjectCateg> projectCategs = null;
	private List<Project> projects = null;
	private List<Step> steps = null;
	private List<ToolCateg> toolCategs = null;
	private List<Tool> tools = null;
	private List<ServiceCateg> serviceCategs = null;
	private List<Service> services = null;
	private List<Store> stores = null;
	private List<Prospect> prospects = null;
	private List<MasterSchool> masterSchools = null;
	private List<News> news = null;
	/**
	 * Server dates formatted with AppConstants.DATE_FORMAT, indexed like publishes. An entry is
	 * filled only for a category whose server date is newer; the others stay null.
	 */
	private String[]		lastUpdates;									// list of
																			// last
																			// updates
	private SqlLiteDbHelper	dbHelper;
	private RelativeLayout	loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		context = this;
		loadingLayout = (RelativeLayout) findViewById(R.id.loading);
		// Stays hidden until the first date-check thread runs, so the offline path never shows it.
		loadingLayout.setVisibility(View.INVISIBLE);

		if (hasInternetConnection()) {
			dbHelper = new SqlLiteDbHelper(context);
			dbHelper.openDatabase();

			// check if "publishes" table is empty
			publishes = dbHelper.getPublishes();
			// A null result is taken to mean the table has no rows yet, so it is seeded from
			// AppConstants.CATEGS_LIVE and read again.
			if (publishes == null) {
				dbHelper.insertPublishes(AppConstants.CATEGS_LIVE);
				publishes = dbHelper.getPublishes();
			}
			if (publishes != null && publishes.size() > 0) {

				// check the server's last update for every category
				getCategLastUpdate = new Thread[publishes.size()];
				lastUpdates = new String[publishes.size()];
				for (int i = 0; i < publishes.size(); i++) {
					final Publish publish = publishes.get(i);
					// The position in publishes becomes the category key: 0 projects, 1 services,
					// 2 stores, 3 prospects, 4 master schools, 5 news. Rows past index 5 match no
					// branch below.
					publish.setIndex(i);

					getCategLastUpdate[i] = new Thread(new Runnable() {

						public void run() {

							// Views are touched on the UI thread only.
							runOnUiThread(new Runnable() {

								public void run() {
									if (loadingLayout.getVisibility() == View.INVISIBLE) {
										loadingLayout.setVisibility(View.VISIBLE);
									}
								}
							});

							// get server's date
							Date serverDate = null;
							try {
								serverDate = JSONReader.getDate(AppConstants.PUBLISH + publish.getCategory());
							} catch (Exception e) {
								// A failed request is treated like a missing server date. It falls
								// into the else branch and marks the category synchronized without
								// downloading.
								serverDate = null;

							} finally {
								// The finally block runs after both success and failure, so every
								// category reaches one of the two branches below.
								System.out.println("GOT SERVER DATE");

								// download the category again only if the server
								// has a newer date, otherwise mark it as synchronized
								if ((publish.getPublishDate() == null && serverDate != null) || (serverDate != null && publish.getPublishDate() != null && serverDate.after(publish.getPublishDate()))) {

									// Reached when the server has a date and the stored date is
									// missing or older; equal dates count as current. Example:
									// stored day 1 and server day 5 starts a download, while both
									// on day 5 skips it. The formatted date waits in lastUpdates
									// until goToNextPage saves it.
									lastUpdates[publish.getIndex()] = new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH).format(serverDate);

									if (publish.getIndex() == 0) {
										// Each download thread object is started at most once,
										// since each index occurs only once in the loop.
										getProjects.start();
									} else if (publish.getIndex() == 1) {
										getServices.start();
									} else if (publish.getIndex() == 2) {
										getStores.start();
									} else if (publish.getIndex() == 3) {
										getProspects.start();
									} else if (publish.getIndex() == 4) {
										getMasterSchools.start();
									} else if (publish.getIndex() == 5) {
										getNews.start();
									}

								} else {
									if (publish.getIndex() == 0) {
										projectsSyncronized = true;
									} else if (publish.getIndex() == 1) {
										servicesSyncronized = true;
									} else if (publish.getIndex() == 2) {
										storesSyncronized = true;
									} else if (publish.getIndex() == 3) {
										prospectsSyncronized = true;
									} else if (publish.getIndex() == 4) {
										masterSchoolsSyncronized = true;
									} else if (publish.getIndex() == 5) {
										newsSyncronized = true;
									}
									// Every finishing thread calls this. Only the first call that
									// finds all six flags set does the work.
									goToNextPage(false);
								}
							}

							
						}
					});
					getCategLastUpdate[i].start();
				}
			}
		} else {
			// Offline path: no database is opened, and after one second the escape flag opens
			// HomeActivity directly.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					goToNextPage(true);
				}
			}, 1000);
		}

	}

	private synchronized void goToNextPage(boolean escape) {

		// && binds tighter than ||, so escape alone is enough to move on, once.
		if (!nextPageOpened && (projectsSyncronized && servicesSyncronized && storesSyncronized && prospectsSyncronized && masterSchoolsSyncronized && newsSyncronized || escape)) {
			nextPageOpened = true;
			
			// Only the synchronized path writes to the database, since dbHelper is opened only
			// when a connection was found.
			if (!escape) {
				
				// update the db with the new updates
				if (publishes != null && !publishes.isEmpty() && lastUpdates != null) {
					// Writes the dates collected in lastUpdates, including the null entries for
					// categories that were not refreshed.
					dbHelper.updatePublishes(publishes, lastUpdates);
				}
				
				// insert into database the list of projects, steps, tools
				if (projectCategs != null && projectCategs.size() > 0) {
					// projectIds, toolIds and toolCategIds grow together, one entry each per tool
					// found, so the same position in the three lists forms one project-tool row.
					List<Integer> projectIds = new ArrayList<Integer>();
					List<Integer> toolIds = new ArrayList<Integer>();
					List<Integer> toolCategIds = new ArrayList<Integer>();
					
					// Every project-related table is cleared before the new rows go in, so rows
					// from the previous download never mix with the new tree.
					dbHelper.deleteProjectsCategs();
					dbHelper.deleteProjects();
					dbHelper.deleteSteps();
					dbHelper.deleteToolsCategs();
					dbHelper.deleteTools();
					dbHelper.deleteProjectsTools();
					
					dbHelper.insertProjectCategs(projectCategs);
					// The tree of categories, projects, steps, tool categories and tools is
					// flattened into one list per table.
					projects = new ArrayList<Project>();
					steps = new ArrayList<Step>();
					toolCategs = new ArrayList<ToolCateg>();
					tools = new ArrayList<Tool>();
					
					for (ProjectCateg projectCateg : projectCategs) {
						List<Project> projectsList = projectCateg.getProjectsList();
						if (projectsList != null && projectsList.size() > 0) {
							projects.addAll(projectsList);
							for (Project project : projectsList) {
								List<Step> stepsList = project.getSteps();
								if (stepsList != null && stepsList.size() > 0) {
									steps.addAll(stepsList);
								}
								List<ToolCateg> toolsCategsList = project.getToolsCategs();
								if (toolsCategsList != null && toolsCategsList.size() > 0) {
									toolCategs.addAll(toolsCategsList);
									for (ToolCateg toolCateg : toolsCategsList) {
										List<Tool> toolsList = toolCateg.getTools();
										if (toolsList != null && toolsList.size() > 0) {
											tools.addAll(toolsList);
											for (Tool tool : toolsList) {
												// Example: project 7 with tool category 3 holding
												// tools 10 and 11 adds the rows (7,10,3) and
												// (7,11,3).
												projectIds.add(project.getId());
												toolIds.add(tool.getId());
												toolCategIds.add(toolCateg.getId());
											}
										}
									}
								}
							}
						}
					}
					if (!projects.isEmpty()) {
						dbHelper.insertProjects(projects);
					}
					if (!steps.isEmpty()) {
						dbHelper.insertSteps(steps);
					}
					if (!toolCategs.isEmpty()) {
						dbHelper.insertToolCategs(toolCategs);
					}
					if (!tools.isEmpty()) {
						dbHelper.insertTools(tools);
					}
					if (!projectIds.isEmpty() && !toolIds.isEmpty() && !toolCategIds.isEmpty()) {
						dbHelper.insertProjectTools(projectIds, toolIds, toolCategIds);
					}
				}
				
				// insert into database the list of services
				if (serviceCategs != null && serviceCategs.size() > 0) {
					// Services follow the same clear-then-insert pattern, flattening each
					// category's services into one list. A null or empty serviceCategs leaves
					// these tables untouched.
					dbHelper.deleteServicesCategs();
					dbHelper.deleteServices();

					dbHelper.insertServiceCategs(serviceCategs);
					services = new ArrayList<Service>();
					for (ServiceCateg serviceCateg : serviceCategs) {
						List<Service> servicesList = serviceCateg.getServices();
						if (servicesList != null && servicesList.size() > 0) {
							services.addAll(servicesList);
						}
					}
					if (!services.isEmpty()) {
						dbHelper.insertServices(services);
					}
				}
				
				// insert into database the list of stores
				if (stores != null && stores.size() > 0) {
					// Stores, prospects, master schools and news are flat lists. Each is replaced
					// as a whole only when its list is non-empty.
					dbHelper.deleteStores();
					dbHelper.insertStores(stores);
				}
				
				// insert into database the list of prospects
				if (prospects != null && prospects.size() > 0) {
					dbHelper.deleteProspects();
					dbHelper.insertProspects(prospects);
				}
				
				// insert into database the list of master schools
				if (masterSchools != null && masterSchools.size() > 0) {
					dbHelper.deleteMasterSchools();
					dbHelper.insertMasterSchools(masterSchools);
				}
				
				// insert into database the list of news
				if (news != null && news.size() > 0) {
					dbHelper.deleteNews();
					dbHelper.insertNews(news);
				}
				
				// The helper is closed only here; the escape path never opened it.
				dbHelper.close();
			}

			// Reached after both the synchronized path and the escape path.
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Created with the activity but started only from the date-check thread for index 0. On any
	 * exception the list becomes null, yet the finally block still marks projects done so the
	 * splash can advance.
	 */
	private Thread	getProjects	= new Thread(new Runnable() {

									@Override
									public void run() {

										try {
											projectCategs = JSONReader.getProjects(AppConstants.PROJECTS);
										} catch (Exception e) {
											projectCategs = null;
										} finally {
											System.out.println("GOT PROJECTS");
											projectsSyncronized = true;
											goToNextPage(false);
										}
									}
								});
	
	/**
	 * Started for index 1; a null serviceCategs leaves the service tables untouched.
	 */
	private Thread	getServices	= new Thread(new Runnable() {

									@Override
									public void run() {

										try {
											serviceCategs = JSONReader.getServices(AppConstants.SERVICES);
										} catch (Exception e) {
											serviceCategs = null;
										} finally {
											System.out.println("GOT SERVICES");
											servicesSyncronized = true;
											goToNextPage(false);
										}
									}
								});
	
	/**
	 * Started for index 2; the finally block marks stores done whether or not the download worked.
	 */
	private Thread	getStores	= new Thread(new Runnable() {

									@Override
									public void run() {

										try {
											stores = JSONReader.getStores(AppConstants.STORES);
										} catch (Exception e) {
											stores = null;
										} finally {
											System.out.println("GOT STORES");
											storesSyncronized = true;
											goToNextPage(false);
										}
									}
								});
	
	/**
	 * Started for index 3, with the same failure handling.
	 */
	private Thread	getProspects	= new Thread(new Runnable() {

									@Override
									public void run() {

										try {
											prospects = JSONReader.getProspects(AppConstants.PROSPECTS);
										} catch (Exception e) {
											prospects = null;
										} finally {
											System.out.println("GOT PROSPECTS");
											prospectsSyncronized = true;
											goToNextPage(false);
										}
									}
								});
	
	/**
	 * Started for index 5, not 4, which matches the branch order in onCreate.
	 */
	private Thread	getNews	= new Thread(new Runnable() {

									@Override
									public void run() {

										try {
											news = JSONReader.getNews(AppConstants.NEWS);
										} catch (Exception e) {
											news = null;
										} finally {
											System.out.println("GOT NEWS");
											newsSyncronized = true;
											goToNextPage(false);
										}
									}
								});
	
	/**
	 * Started for index 4; a failed download still counts as synchronized.
	 */
	private Thread	getMasterSchools	= new Thread(new Runnable() {

									@Override
									public void run() {

										try {
											masterSchools = JSONReader.getMasterSchools(AppConstants.MASTER_SCHOOLS);
										} catch (Exception e) {
											masterSchools = null;
										} finally {
											System.out.println("GOT MASTER SCHOOLS");
											masterSchoolsSyncronized = true;
											goToNextPage(false);
										}
									}
								});
}
