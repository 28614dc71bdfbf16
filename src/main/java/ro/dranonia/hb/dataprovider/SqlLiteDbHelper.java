/*
 * Keeps the app's content in an SQLite file that ships in the assets and is copied into the app's
 * databases folder on first use. On top of that file it offers bulk delete, bulk insert, one
 * update and many read methods over thirteen tables. openDatabase must run before the other
 * methods on a fresh install. They reach the file through the helper's getReadableDatabase and
 * getWritableDatabase, and onCreate builds no tables, so without the copy they would meet an empty
 * database. Each method opens the helper's database, does its work and closes it again; insert
 * methods wrap a whole batch in one transaction, and read methods map columns by position and
 * return null, not an empty list, when nothing matches.
 */
package ro.dranonia.hb.dataprovider;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ro.dranonia.hb.model.MasterSchool;
import ro.dranonia.hb.model.News;
import ro.dranonia.hb.model.Project;
import ro.dranonia.hb.model.ProjectCateg;
import ro.dranonia.hb.model.ProjectTool;
import ro.dranonia.hb.model.Prospect;
import ro.dranonia.hb.model.Publish;
import ro.dranonia.hb.model.Service;
import ro.dranonia.hb.model.ServiceCateg;
import ro.dranonia.hb.model.Step;
import ro.dranonia.hb.model.Store;
import ro.dranonia.hb.model.Tool;
import ro.dranonia.hb.model.ToolCateg;
import ro.dranonia.hb.utils.AppConstants;

/**
 * Silences the lint check on SimpleDateFormat for the whole class; the one formatter built here,
 * in getPublishes, is given an explicit locale anyway.
 */
@SuppressLint("SimpleDateFormat")
public class SqlLiteDbHelper extends SQLiteOpenHelper {
	
	//DB
	private static final String DB_PATH_SUFFIX = "/databases/";
	/**
	 * The shipped file is looked up in the assets as this folder, a slash, then DATABASE_NAME.
	 */
	private static final String DATABASE_ASSETS_FOLDER = "database";
	/**
	 * The same name serves three purposes: the asset file, the copied file under the databases
	 * folder, and the name the helper opens through super(), so all three must stay equal.
	 */
	private static final String DATABASE_NAME = "hornbach.sqlite";
	/**
	 * With onUpgrade empty, raising this number would run no migration; the helper would only
	 * record the new version in the file.
	 */
	private static final int DATABASE_VERSION = 1;
	
	//TABLES
	private static final String TABLE_PUBLISH = "publish";
	/**
	 * Table names are joined straight into the SQL strings below, so each must be a plain
	 * identifier that matches the schema of the shipped file.
	 */
	private static final String TABLE_PROJECTS_CATEGS = "project_categs";
	private static final String TABLE_PROJECTS = "projects";
	private static final String TABLE_STEPS = "steps";
	private static final String TABLE_TOOLS_CATEGS = "tools_categs";
	private static final String TABLE_TOOLS = "tools";
	/**
	 * Link table: each row ties a project id to a tool id and that tool's category id, and
	 * getProjectTools filters on both.
	 */
	private static final String TABLE_PROJECTS_TOOLS = "project_tools";
	private static final String TABLE_SERVICES_CATEGS = "service_categs";
	private static final String TABLE_SERVICES = "services";
	private static final String TABLE_STORES = "stores";
	private static final String TABLE_PROSPECTS = "prospect";
	private static final String TABLE_NEWS = "news";
	private static final String TABLE_MASTER_SCHOOL = "master_school";
	
	//CONTEXT
	private static Context ctx;
	
	/**
	 * SqlLiteDbHelper Constructor	
	 * @param context
	 */
	public SqlLiteDbHelper(Context context) {		
        // The helper itself opens nothing here; the file is opened lazily on the first
        // getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);        
        // The context goes into a static field, so the most recently constructed instance decides
        // the context that every instance and the static getDatabasePath use; a helper must be
        // constructed before getDatabasePath is called.
        ctx = context;
        }
	
	/**
	 * Open the database connection.
	 * @return SQLiteDatabase
	 * @throws SQLException
	 */
    public SQLiteDatabase openDatabase() throws SQLException {
    	// Resolves the path the platform uses for a database of this name inside the app's private
    	// storage.
    	File dbFile = ctx.getDatabasePath(DATABASE_NAME);
    	 
        // The copy runs only when no file exists yet, so a file already on the device, including
        // one changed by the insert and delete methods, is never overwritten by the asset.
        if (!dbFile.exists()) {
            try {
                // The exists check above and the copy target built by getDatabasePath must name
                // the same file; otherwise the copy would repeat on every call.
                copyDatabaseFromAssets();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                // Wraps the IOException in an unchecked exception, so callers need no catch, but a
                // missing or unreadable asset ends the call instead of opening a file without
                // tables.
                throw new RuntimeException("Error creating source database", e);
            }
        }
        // Returns a connection separate from the helper's cached one, so the caller has to close
        // it. CREATE_IF_NECESSARY only matters if the copy left no file, and
        // NO_LOCALIZED_COLLATORS lets the shipped file open without a locale metadata table.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);    	
    }
    
    /**
     * Copy the database from Assets Folder to application data/databases/ folder.
     * @throws IOException
     */
    private void copyDatabaseFromAssets() throws IOException {
        // Throws an IOException when the asset is absent; openDatabase turns that into its
        // RuntimeException.
        InputStream is = ctx.getAssets().open(DATABASE_ASSETS_FOLDER + "/" + DATABASE_NAME);          
        // Create database folder if not exists
        File outFolder = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // mkdir creates only the last folder level, which is enough because dataDir already
        // exists. Its result is not checked, so a failure shows up as a FileNotFoundException from
        // the stream below.
        if (!outFolder.exists()) {
            outFolder.mkdir();
        }
    
        // Built from dataDir plus the databases suffix rather than from getDatabasePath on the
        // context, so the two must resolve to the same place.
        String outFileName = getDatabasePath();
        OutputStream os = new FileOutputStream(outFileName);
        // The file is streamed in 1024-byte chunks; for example, a 2500-byte asset is written as
        // 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at the end of the stream, which ends the loop; a 0 would end it too.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            // Pushes out any buffered bytes before the stream is closed in finally.
            os.flush();
        } catch (IOException e) {
            // A partial file would pass the exists check of later starts, so it goes.
            os.close();
            // The stream is closed first so the half-written file can be removed; the second close
            // in finally then has no effect on an already closed stream.
            new File(outFileName).delete();
            // Rethrows the original error so openDatabase can wrap it and stop instead of opening
            // a broken file.
            throw e;
        } finally {
            // Runs on success and on failure, so both streams are released whichever way the copy
            // ends.
            os.close();
            is.close();
        }
    }

    /**
     * Get the database path. 
     * @return String
     */
    private static String getDatabasePath() {
        // Static, so it depends on ctx having been set by a constructor call; it gives the full
        // target path of the copy.
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }
	
	/**
	 * Left empty because the tables come from the copied file; whenever the helper treats the
	 * database as new, nothing is created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase) {
	}

	/**
	 * Never has work to do while DATABASE_VERSION stays 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {
	}
	
	/**
	 * Delete all records from ProjectsCategories table.
	 */
	public void deleteProjectsCategs() {
		// getReadableDatabase hands back the helper's cached connection, which is opened writable
		// when it can be, so the delete goes through. A null where clause removes every row but
		// keeps the table, and closing afterwards means the next helper call opens the database
		// again.
		SQLiteDatabase db = getReadableDatabase();		
		db.delete(TABLE_PROJECTS_CATEGS, null, null);
		db.close();
	}
	
	/**
	 * Delete all records from Projects table.
	 */
	public void deleteProjects() {
		// Each delete method clears one table only; rows in steps or project_tools that point at
		// removed projects stay until their own delete method is called.
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_PROJECTS, null, null);
		db.close();
	}
	
	/**
	 * Delete all records from Steps table.
	 */
	public void deleteSteps() {
		// Same pattern as above: all step rows go, and getStepsForProject returns null for every
		// project until steps are inserted again.
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_STEPS, null, null);
		db.close();
	}	
	
	/**
	 * Delete all records from ToolsCategories table.
	 */
	public void deleteToolsCategs() {
		// Clearing the categories leaves the tools table as it is, so tool rows keep category ids
		// that getToolCategById no longer finds.
		SQLiteDatabase db = getReadableDatabase();		
		db.delete(TABLE_TOOLS_CATEGS, null, null);
		db.close();
	}
	
	/**
	 * Delete all records from Tools table.
	 */
	public void deleteTools() {
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_TOOLS, null, null);
		db.close();
	}	
	
	/**
	 * Delete all records from ProjectTools table.
	 */
	public void deleteProjectsTools() {		
		// Removes every project-to-tool link, after which getProjectTools and
		// getProjectToolsForProject return null.
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_PROJECTS_TOOLS, null, null);
		db.close();
	}
	
	/**
	 * Delete all records from ServicesCategories table.
	 */
	public void deleteServicesCategs() {
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_SERVICES_CATEGS, null, null);
		db.close();
	}
	
	/**
	 * Delete all records from Services table.
	 */
	public void deleteServices() {		
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_SERVICES, null, null);
		db.close();
	}
	
	/**
	 * Delete all records from Stores table.
	 */
	public void deleteStores() {		
		// The favorite flag is stored inside each store row, so clearing the table also drops
		// every favorite until stores are inserted again.
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_STORES, null, null);
		db.close();
	}
	
	/**
	 * Delete all records from Prospects table.
	 */
	public void deleteProspects() {
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_PROSPECTS, null, null);
		db.close();
	}
	
	/**
	 * Delete all records from News table.
	 */
	public void deleteNews() {
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_NEWS, null, null);
		db.close();
	}	
	
	/**
	 * Delete all records from MasterSchool table.
	 */
	public void deleteMasterSchools() {
		// Ends the set of delete methods; the publish table has no delete method here, and
		// updatePublishes only changes its dates.
		SQLiteDatabase db = getReadableDatabase();
		db.delete(TABLE_MASTER_SCHOOL, null, null);
		db.close();
	}		
	
	/**
	 * Insert all Publish categories into the Database.
	 * @param publishCategs
	 */
	public void insertPublishes(String[] publishCategs) {
		// The start time feeds the millisecond duration printed at the end of the method.
		long iStartTime = System.currentTimeMillis();
		SQLiteDatabase db = null;
        
		try{
			// If opening fails with an SQLException, db stays null, the catch below swallows the
			// error and finally skips endTransaction, so nothing is written.
			db = this.getWritableDatabase();						
			// One ContentValues is reused for every row; each put replaces the value under the
			// same key, so each insert sees only the current row's values.
			ContentValues cv = new ContentValues();
			
			// All rows go into one transaction, so they are committed together and the file is
			// written once instead of once per row.
			db.beginTransaction();
			
			for (int i = 0; i < publishCategs.length; i++) {
				// Ids are 1-based positions in the array; the input A, B, C is stored as ids 1, 2
				// and 3 with those categories. No publish_date is set, so that column starts at
				// the table's default until updatePublishes fills it.
				cv.put("id", i + 1);				
				cv.put("category", publishCategs[i]);				
			
				// insert reports a failed row by returning -1 instead of throwing, so that row is
				// skipped while the rest of the batch still commits.
				db.insert(TABLE_PUBLISH, null, cv);
			}
	        
			// Reached only if the loop ran through; an SQLException before this point leaves the
			// transaction unmarked, so endTransaction rolls back every row of the batch, and the
			// caller is not told.
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   // Commits when the transaction was marked successful, otherwise rolls back; it must
	    	   // come before close.
	    	   db.endTransaction();
	           db.close();
	       }
	    }
		
		long elapsed = System.currentTimeMillis() - iStartTime;	    
        // The duration is printed to standard output, not to the platform log.
        System.out.println("INSERT PUBLISHES: " + elapsed);
	}
	
	/**
	 * Insert all ProjectCategories into the Database.
	 * @param projectCategs
	 */
	public void insertProjectCategs(List<ProjectCateg> projectCategs) {
		long iStartTime = System.currentTimeMillis();	
	
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();
			
			// A null list throws a NullPointerException, which the catch does not handle; finally
			// still rolls back and closes before the exception reaches the caller.
			for (ProjectCateg projectCateg : projectCategs) {
				cv.put("id", projectCateg.getId());
				cv.put("name", projectCateg.getName());				
				// Column names here must match the shipped schema, and getProjectsCategs later
				// reads the same values back by position as id, name and image.
				cv.put("image", projectCateg.getImage());
			
				db.insert(TABLE_PROJECTS_CATEGS, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
		
		long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT PROJECT CATEG: " + elapsed);
	}
	
	/**
	 * Insert all Projects into the Database.
	 * @param projects
	 */
	public void insertProjects(List<Project> projects) {
	    long iStartTime = System.currentTimeMillis();		
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (Project project : projects) {
				cv.put("id", project.getId());
				// categ_id is the link that getProjectsByCategId filters on to group projects
				// under a category.
				cv.put("categ_id", project.getIdCateg());
				cv.put("name", project.getName());				
				cv.put("image", project.getImage());
				cv.put("subtitle", project.getSubtitle());
				cv.put("description", project.getDescription());
				
				// The put order does not matter for the insert, but the readers rely on the
				// table's own column order: id, categ_id, name, image, subtitle, description.
				db.insert(TABLE_PROJECTS, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }	
			
		long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT PROJECT: " + elapsed);
	}
	
	/**
	 * Insert all Steps into the Database.
	 * @param steps
	 */
	public void insertSteps(List<Step> steps) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (Step step : steps) {
				cv.put("id", step.getId());
				// project_id is what getStepsForProject matches, so a step inserted with a wrong
				// id never shows up under its project.
				cv.put("project_id", step.getIdProj());				
				cv.put("name", step.getName());
				cv.put("description", step.getDescription());				
				cv.put("image", step.getImage());
				
				db.insert(TABLE_STEPS, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }		
			
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT STEPS: " + elapsed);
	}
	
	/**
	 * Insert all ToolsCategories into the Database.
	 * @param toolCategs
	 */
	public void insertToolCategs(List<ToolCateg> toolCategs) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (ToolCateg toolCateg : toolCategs) {
				cv.put("id", toolCateg.getId());				
				cv.put("name", toolCateg.getName());
				
				// CONFLICT_IGNORE skips a row that breaks a uniqueness rule of the table and keeps
				// going; given ids 3, 3 and 4 with a unique id column, the first id-3 row and the
				// id-4 row are stored.
				db.insertWithOnConflict(TABLE_TOOLS_CATEGS, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
			
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT TOOL CATEG: " + elapsed);
	}
	
	/**
	 * Insert all Tools into the Database.
	 * @param tools
	 */
	public void insertTools(List<Tool> tools) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (Tool tool : tools) {
				cv.put("id", tool.getId());
				cv.put("categ_id", tool.getIdCateg());
				cv.put("name", tool.getName());
				
				// Ignores conflicting rows like insertToolCategs, so re-inserting tools that are
				// already present leaves the existing rows unchanged rather than failing.
				db.insertWithOnConflict(TABLE_TOOLS, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
		
				
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT TOOL: " + elapsed);
	}
	
	/**
	 * Insert all ProjectsTool into the Database.
	 * @param idProjects
	 * @param toolIds
	 * @param idToolCateg
	 */
	public void insertProjectTools(List<Integer> idProjects, List<Integer> toolIds, List<Integer> idToolCateg) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			// The three lists are read in parallel by index, so toolIds and idToolCateg need at
			// least as many entries as idProjects. A shorter list throws
			// IndexOutOfBoundsException, which escapes the catch, and finally rolls the batch
			// back.
			for (int i = 0; i < idProjects.size(); i++) {
				// For example, projects 7, 7 with tools 2, 5 and categories 1, 1 give two rows,
				// both linking project 7 to category 1.
				cv.put("project_id", idProjects.get(i));
				cv.put("tool_id", toolIds.get(i));				
				cv.put("tool_categ_id", idToolCateg.get(i));
				
				// No id is put, so the id column read back by getProjectTools gets whatever value
				// the table assigns by itself.
				db.insert(TABLE_PROJECTS_TOOLS, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
			
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT PROJECT TOOL: " + elapsed);
	}
	
	/**
	 * Insert all ServicesCategories into the Database.
	 * @param serviceCategs
	 */
	public void insertServiceCategs(List<ServiceCateg> serviceCategs) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (ServiceCateg serviceCateg : serviceCategs) {
				cv.put("id", serviceCateg.getId());				
				cv.put("name", serviceCateg.getName());
				
				// Unlike the tool categories, a plain insert is used here, so a conflicting row is
				// dropped by insert alone and the rest of the batch still commits.
				db.insert(TABLE_SERVICES_CATEGS, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
			
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT SERVICE CATEG: " + elapsed);
	}
	
	/**
	 * Insert all Services into the Database.
	 * @param services
	 */
	public void insertServices(List<Service> services) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (Service service : services) {
				cv.put("id", service.getId());
				cv.put("categ_id", service.getIdCateg());
				cv.put("name", service.getName());
				cv.put("image", service.getImage());
				cv.put("description", service.getDescription());
				cv.put("detail_image", service.getDetailImage());
				// index_order is the key getServices sorts on, so it sets the order in which
				// services are listed.
				cv.put("index_order", service.getIndexOrder());
				
				db.insert(TABLE_SERVICES, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
			
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT SERVICE: " + elapsed);
	}
	
	/**
	 * Insert all Stores into the Database.
	 * @param stores
	 */
	public void insertStores(List<Store> stores) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (Store store : stores) {
				// favorite comes first in the table, which is why getStores reads it at position 0
				// and the id at position 1.
				cv.put("favorite", store.getFavorite());
				cv.put("id", store.getId());
				cv.put("name", store.getName());
				cv.put("address", store.getAddress());
				cv.put("postal_code", store.getPostalCode());
				cv.put("city", store.getCity());
				cv.put("phone", store.getPhone());
				cv.put("fax", store.getFax());
				cv.put("email", store.getEmail());
				// xpos and ypos are read back with getDouble at positions 9 and 10.
				cv.put("xpos", store.getxPos());
				cv.put("ypos", store.getyPos());
				cv.put("image", store.getImage());
				cv.put("detail_image", store.getDetailImage());
				cv.put("program", store.getProgram());
				
				db.insert(TABLE_STORES, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
				
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT STORE: " + elapsed);
	}
	
	/**
	 * Insert all Prospects into the Database.
	 * @param prospects
	 */
	public void insertProspects(List<Prospect> prospects) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (Prospect prospect : prospects) {
				cv.put("id", prospect.getId());
				cv.put("name", prospect.getName());				
				// The model's url goes into the prospect_url column, which getProspects reads back
				// at position 2.
				cv.put("prospect_url", prospect.getUrl());
				cv.put("index_order", prospect.getIndexOrder());
				
				db.insert(TABLE_PROSPECTS, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
				
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT PROSPECT: " + elapsed);
	}
	
	/**
	 * Insert all News into the Database.
	 * @param news
	 */
	public void insertNews(List<News> news) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (News _new : news) {
				cv.put("id", _new.getId());
				cv.put("name", _new.getName());				
				cv.put("image", _new.getImage());
				cv.put("large_image", _new.getLargeImage());
				cv.put("description", _new.getDescription());
				// index_order decides the ascending order in which getNews returns the rows.
				cv.put("index_order", _new.getIndexOrder());
				
				db.insert(TABLE_NEWS, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
				
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT NEW: " + elapsed);
	}
	
	/**
	 * Insert all Master School into the Database.
	 * @param masterSchools
	 */
	public void insertMasterSchools(List<MasterSchool> masterSchools) {
	    long iStartTime = System.currentTimeMillis();				
		SQLiteDatabase db = null;
		
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();

			for (MasterSchool masterSchool : masterSchools) {
				cv.put("id", masterSchool.getId());
				cv.put("name", masterSchool.getName());				
				cv.put("image", masterSchool.getImage());
				// Read back by getMasterSchools at position 3, after id, name and image.
				cv.put("video_url", masterSchool.getVideoUrl());
				
				db.insert(TABLE_MASTER_SCHOOL, null, cv);
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
				
        long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("INSERT MASTER SCHOOL: " + elapsed);
	}	
	
	/**
	 * Update the Publish Dates of the given Publishes; empty dates are skipped.
	 * @param publishes
	 * @param publishesDates
	 */
	public void updatePublishes(List<Publish> publishes, String[] publishesDates) {
		long iStartTime = System.currentTimeMillis();
		SQLiteDatabase db = null;
        
		try{
			db = this.getWritableDatabase();						
			ContentValues cv = new ContentValues();
			
			db.beginTransaction();
			
			// The dates array is read by the same index as the list, so it needs at least
			// publishes.size() entries, or an ArrayIndexOutOfBoundsException escapes the catch and
			// finally rolls the batch back.
			for (int i = 0; i < publishes.size(); i++) {				
				// A null or empty date skips the row, so its stored publish date stays as it was.
				if (publishesDates[i] != null && !publishesDates[i].isEmpty()) {
					// The reused ContentValues only ever holds publish_date, so no other column is
					// touched.
					cv.put("publish_date", publishesDates[i]);	
				
					// Matches on category, not id, so every row sharing that category gets the
					// date; the value is bound as a parameter, not joined into the SQL.
					db.update(TABLE_PUBLISH, cv, "category = ?", new String[] { publishes.get(i).getCategory() });
				}
			}
	        
			db.setTransactionSuccessful();			
	    }
	    catch (SQLException e) {
	    }
	    finally {
	       if (db != null) {
	    	   db.endTransaction();
	           db.close();
	       }
	    }
		
		long elapsed = System.currentTimeMillis() - iStartTime;	    
        System.out.println("UPDATE PUBLISH: " + elapsed);
	}
	
	/**
	 * Get All Publish from Database.
	 * @return List<Publish>
	 */
	public List<Publish> getPublishes() {
		// Stays null when the table is empty, so callers must check for null instead of an empty
		// list.
		List<Publish> publishes = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_PUBLISH;
	 
	    // select * makes the column positions below depend on the table order: id, category,
	    // publish_date.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    // The list is created only once at least one row exists, which is what keeps the
			    // empty case null.
			    publishes = new ArrayList<Publish>();
			    
			    // DateFormat
			    DateFormat df = new SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.ENGLISH);
			    		    
			    // moveToFirst above plus moveToNext at the end of the body walk each row once,
			    // until isAfterLast becomes true.
			    while (!cursor.isAfterLast()) { 
		    		Publish publish = new Publish();	   
		        
			        publish.setId(cursor.getInt(0));
			        publish.setCategory(cursor.getString(1));
			        try {
			        	// A null or empty stored date is skipped, leaving the model's date unset.
			        	if (cursor.getString(2) != null && !cursor.getString(2).isEmpty()) {
			        		// Parsed with AppConstants.DATE_FORMAT in English, so month and day
			        		// names are read in English whatever the device locale is.
			        		publish.setPublishDate(df.parse(cursor.getString(2)));			        		
			        	}
					} catch (ParseException e) {
					}
			        		        		        
			        publishes.add(publish);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    // Closing the cursor before the database releases the query's resources.
	    cursor.close();
	    db.close();
	    
	    return publishes;		
	}
	
	/**
	 * Get Publish Date from Publish by Category.
	 * @param category
	 * @return String
	 */
	public String getPublishDate(String category) {
		String localDate = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_PUBLISH + " where category = ?";
	 
	    // The category is bound as a parameter, so its text cannot change the SQL.
	    Cursor cursor = db.rawQuery(selectQuery, new String[] { category });
	    if (cursor != null) {
	    	// Check if cursor is empty return null object
	    	if(cursor.getCount() > 0) {
	    		// Read the first row
			    cursor.moveToFirst();
			    
			    // Returns the raw stored string of the first matching row, unparsed; it is null
			    // when no row matches or when the date column holds null.
			    localDate = cursor.getString(2);
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return localDate;			
	}		
	
	/**
	 * Get All Projects Categories from Database.
	 * @return List<ProjectCateg>
	 */
	public List<ProjectCateg> getProjectsCategs() {
		List<ProjectCateg> projectsCategsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_PROJECTS_CATEGS;
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    projectsCategsList = new ArrayList<ProjectCateg>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		ProjectCateg projectCateg = new ProjectCateg();	   
		        
			        projectCateg.setId(cursor.getInt(0));
			        projectCateg.setName(cursor.getString(1));
			        projectCateg.setImage(cursor.getString(2));
			        // Runs one more query per category to load its projects, so five categories
			        // cost six queries, and a category without projects gets a null list.
			        projectCateg.setProjectsList(this.getProjectsByCategId(projectCateg.getId()));
			        		        		        
			        projectsCategsList.add(projectCateg);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return projectsCategsList;		
	}
	
	/**
	 * Get All Projects from Database By CategoryId
	 * @param idProjectCateg
	 * @return List<Project>
	 */
	public List<Project> getProjectsByCategId(int idProjectCateg) {
		List<Project> projectsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_PROJECTS + " where categ_id = " + idProjectCateg;
	 
	    // The id is an int joined into the SQL as a number; a category with no projects returns
	    // null.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    projectsList = new ArrayList<Project>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		Project project = new Project();	   
		        
			        project.setId(cursor.getInt(0));
			        project.setIdCateg(cursor.getInt(1));
			        project.setName(cursor.getString(2));
			        project.setImage(cursor.getString(3));
			        project.setSubtitle(cursor.getString(4));
			        project.setDescription(cursor.getString(5));
			        		        		        
			        projectsList.add(project);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return projectsList;		
	}
	
	/**
	 * Get Project From Database By ProjectId	
	 * @param projectId
	 * @return Project
	 */
	public Project getProjectByProjectId(int projectId) {
		Project project = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_PROJECTS + " where id = " + projectId;
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return null object
	    	if(cursor.getCount() > 0) {
	    		// Read the first row, with its steps and tools
			    cursor.moveToFirst();
			    
		    	project = new Project();	   
		        
		        project.setId(cursor.getInt(0));
		        project.setIdCateg(cursor.getInt(1));
		        project.setName(cursor.getString(2));
		        project.setImage(cursor.getString(3));
		        project.setSubtitle(cursor.getString(4));
		        project.setDescription(cursor.getString(5));
		        // Unlike getProjectsByCategId, a single project also gets its steps and tool
		        // links, at the cost of two more queries.
		        project.setSteps(this.getStepsForProject(projectId));
		        // Loads every tool link of the project, across all tool categories; null when the
		        // project has none.
		        project.setTools(this.getProjectToolsForProject(projectId));
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return project;
	}
	
	/**
	 * Get All Projects from Database.
	 * @return List<Project>
	 */
	public List<Project> getProjects() {
		List<Project> projectsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_PROJECTS;
	 
	    // Returns projects without steps or tools; only getProjectByProjectId fills those in.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    projectsList = new ArrayList<Project>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		Project project = new Project();	   
		        
			        project.setId(cursor.getInt(0));
			        project.setIdCateg(cursor.getInt(1));
			        project.setName(cursor.getString(2));
			        project.setImage(cursor.getString(3));
			        project.setSubtitle(cursor.getString(4));
			        project.setDescription(cursor.getString(5));
			        		        		        
			        projectsList.add(project);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return projectsList;		
	}
	
	/**
	 * Get All Steps from Database.
	 * @return List<Step>
	 */
	public List<Step> getSteps() {
		List<Step> stepsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_STEPS;
	 
	    // Reads step columns by position: id, project_id, name, description, image.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return null object 
	    	if(cursor.getCount() > 0) { 
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    stepsList = new ArrayList<Step>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		Step step = new Step();	   
		        
			        step.setId(cursor.getInt(0));
			        step.setIdProj(cursor.getInt(1));
			        step.setName(cursor.getString(2));
			        step.setDescription(cursor.getString(3));
			        step.setImage(cursor.getString(4));		        		        
			        		        		        
			        stepsList.add(step);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return stepsList;		
	}
	
	/**
	 * Get All Steps for Project from Database.
	 * @param idProject
	 * @return List<Step>
	 */
	public List<Step> getStepsForProject(Integer idProject) {
		List<Step> stepsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_STEPS + " where project_id = " + idProject;
	    
	    // A null idProject becomes the text "project_id = null", which matches no rows in SQL, so
	    // the method returns null.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return null object 
	    	if(cursor.getCount() > 0) { 
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    stepsList = new ArrayList<Step>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		Step step = new Step();	   
		        
			        step.setId(cursor.getInt(0));
			        step.setIdProj(cursor.getInt(1));
			        step.setName(cursor.getString(2));
			        step.setDescription(cursor.getString(3));
			        step.setImage(cursor.getString(4));
			        		        		        
			        stepsList.add(step);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return stepsList;		
	}	
	
	/**
	 * Get Step by Id from Database.	
	 * @param stepId
	 * @return Step
	 */
	public Step getStepById(Integer stepId) {
		Step step = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_STEPS + " where id = " + stepId;
	    
	    // The id is joined into the SQL; a missing or null id gives no rows and a null result.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return null object 
	    	if(cursor.getCount() > 0) { 	    		
	    		cursor.moveToFirst();
			    
		    	step = new Step();	   
		        
		        step.setId(cursor.getInt(0));
		        step.setIdProj(cursor.getInt(1));
		        step.setName(cursor.getString(2));
		        step.setDescription(cursor.getString(3));
		        step.setImage(cursor.getString(4));
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return step;
	}
	
	/**
	 * Get All ToolsCategories from Database.
	 * @return List<ToolCateg>
	 */
	public List<ToolCateg> getToolsCategs() {
		List<ToolCateg> toolsCategsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_TOOLS_CATEGS;
	 
	    // Plain select in stored row order; no sort key exists for tool categories.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    toolsCategsList = new ArrayList<ToolCateg>();
			    
			    while (!cursor.isAfterLast()) { 
		    		ToolCateg toolCateg = new ToolCateg();	   
		        
			        toolCateg.setId(cursor.getInt(0));
			        toolCateg.setName(cursor.getString(1));			        			        		        	        
			        			        
			        toolsCategsList.add(toolCateg);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return toolsCategsList;		
	}	
	
	/**
	 * Get ToolCateg by Id from Database.
	 * @param toolCategId 
	 * @return ToolCateg
	 */
	public ToolCateg getToolCategById(Integer toolCategId) {
		ToolCateg toolCateg = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_TOOLS_CATEGS + " where id = " + toolCategId;
	    
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return null object
	    	if(cursor.getCount() > 0) {			    
			    cursor.moveToFirst();
			    
		        toolCateg = new ToolCateg();	   
		        
		        toolCateg.setId(cursor.getInt(0));
		        toolCateg.setName(cursor.getString(1));
		        // Moving on after the read has no effect on the result, since only the first row
		        // is used.
		        cursor.moveToNext();
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return toolCateg;		
	}		
	
	/**
	 * Get All Tools from Database.
	 * @return List<Tool>
	 */
	public List<Tool> getTools() {
		List<Tool> toolsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_TOOLS;
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    toolsList = new ArrayList<Tool>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		Tool tool = new Tool();	   
		        
			        tool.setId(cursor.getInt(0));
			        tool.setIdCateg(cursor.getInt(1));
			        // Each tool carries its category id, but the category itself is not loaded
			        // here.
			        tool.setName(cursor.getString(2));		        		        
			        			        
			        toolsList.add(tool);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return toolsList;		
	}	
	
	/**
	 * Get Tool by ToolId from Database.
	 * @param toolId
	 * @return Tool
	 */
	public Tool getToolById(Integer toolId) {
		Tool tool = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_TOOLS + " where id = " + toolId;
	    
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return null object
	    	if(cursor.getCount() > 0) {
			    cursor.moveToFirst();
			    
		        tool = new Tool();	   
		        
		        tool.setId(cursor.getInt(0));
		        tool.setIdCateg(cursor.getInt(1));
		        tool.setName(cursor.getString(2));
		        // As in getToolCategById, only the first matching row is used and the move that
		        // follows changes nothing.
		        cursor.moveToNext();
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return tool;		
	}	
	
	/**
	 * Get the ProjectTools of a Project in a ToolCateg from Database.
	 * @param projectId
	 * @param toolCategId
	 * @return List<ProjectTool>
	 */
	public List<ProjectTool> getProjectTools(Integer projectId, Integer toolCategId) {
		List<ProjectTool> projectToolsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_PROJECTS_TOOLS + " where project_id = " + projectId + " and tool_categ_id = " + toolCategId;
	 
	    // Both ids are joined into the SQL; if either is null, the condition matches nothing and
	    // the result is null.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    projectToolsList = new ArrayList<ProjectTool>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		ProjectTool projectTool = new ProjectTool();	   
		        
			        // Columns are read as id, project_id, tool_id, tool_categ_id, the same order
			        // insertProjectTools fills minus the id.
			        projectTool.setId(cursor.getInt(0));
			        projectTool.setIdProj(cursor.getInt(1));
			        projectTool.setIdTool(cursor.getInt(2));
			        projectTool.setIdToolCateg(cursor.getInt(3));
			        			        		        
			        projectToolsList.add(projectTool);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return projectToolsList;		
	}	
	
	/**
	 * Get All ProjectTools for Project from Database.
	 * @param projectId
	 * @return List<ProjectTool>
	 */
	public List<ProjectTool> getProjectToolsForProject(Integer projectId) {
		List<ProjectTool> projectToolsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_PROJECTS_TOOLS + " where project_id = " + projectId;
	 
	    // Same mapping as getProjectTools but without the category filter, so links of every tool
	    // category are returned together.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    projectToolsList = new ArrayList<ProjectTool>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		ProjectTool projectTool = new ProjectTool();	   
		        
			        projectTool.setId(cursor.getInt(0));
			        projectTool.setIdProj(cursor.getInt(1));
			        projectTool.setIdTool(cursor.getInt(2));
			        projectTool.setIdToolCateg(cursor.getInt(3));
			        			        		        
			        projectToolsList.add(projectTool);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return projectToolsList;		
	}
	
	/**
	 * Get All ServiceCategories from Database.
	 * @return List<ServiceCateg>
	 */
	public List<ServiceCateg> getServiceCategs() {
		List<ServiceCateg> serviceCategsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_SERVICES_CATEGS;
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    serviceCategsList = new ArrayList<ServiceCateg>();
			    			    
			    // Categories come back in stored row order, with id and name only.
			    while (!cursor.isAfterLast()) { 
		    		ServiceCateg serviceCateg = new ServiceCateg();	   
		        
			        serviceCateg.setId(cursor.getInt(0));
			        serviceCateg.setName(cursor.getString(1));			        			        		        	        
			        			        
			        serviceCategsList.add(serviceCateg);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return serviceCategsList;		
	}	
	
	/**
	 * Get All Services from Database.
	 * @return List<Service>
	 */
	public List<Service> getServices() {
		List<Service> servicesList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_SERVICES + " order by index_order";
	 
	    // Sorted ascending by index_order, so the list follows the order given at insert time and
	    // not the ids.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    servicesList = new ArrayList<Service>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		Service service = new Service();	   
		        
			        service.setId(cursor.getInt(0));
			        service.setIdCateg(cursor.getInt(1));
			        service.setName(cursor.getString(2));
			        service.setImage(cursor.getString(3));
			        service.setDescription(cursor.getString(4));
			        service.setDetailImage(cursor.getString(5));
			        service.setIndexOrder(cursor.getInt(6));
			        		        
			        servicesList.add(service);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return servicesList;		
	}	
	
	/**
	 * Get Service By ServiceId from Database.
	 * @param serviceId
	 * @return Service
	 */
	public Service getServiceById(Integer serviceId) {
		Service service = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_SERVICES + " where id = " + serviceId;
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
			    cursor.moveToFirst();
			    
		        service = new Service();	   
		        
		        service.setId(cursor.getInt(0));
		        service.setIdCateg(cursor.getInt(1));
		        service.setName(cursor.getString(2));
		        service.setImage(cursor.getString(3));
		        service.setDescription(cursor.getString(4));		        
		        service.setDetailImage(cursor.getString(5));
		        // index_order is read at position 6, after detail_image at position 5.
		        service.setIndexOrder(cursor.getInt(6));
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return service;		
	}	

	/**
	 * Get All Stores from Database.
	 * @return List<Store>
	 */
	public List<Store> getStores() {
		List<Store> storesList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_STORES;
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    storesList = new ArrayList<Store>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		Store store = new Store();	   
		        
			        // Position 0 is favorite and position 1 is id, the table order that
			        // insertStores also follows.
			        store.setFavorite(cursor.getInt(0));
			        store.setId(cursor.getInt(1));
			        store.setName(cursor.getString(2));
			        store.setAddress(cursor.getString(3));
			        store.setPostalCode(cursor.getString(4));
			        store.setCity(cursor.getString(5));
			        store.setPhone(cursor.getString(6));
			        store.setFax(cursor.getString(7));
			        store.setEmail(cursor.getString(8));
			        // The coordinates come back as doubles at positions 9 and 10.
			        store.setxPos(cursor.getDouble(9));
			        store.setyPos(cursor.getDouble(10));
			        store.setImage(cursor.getString(11));		        		        
			        store.setDetailImage(cursor.getString(12));
			        store.setProgram(cursor.getString(13));			        
			        
			        storesList.add(store);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return storesList;	
	}
	
	/**
	 * Get Store By StoreId from Database.
	 * @param storeId
	 * @return Store
	 */
	public Store getStoreById(Integer storeId) {
		Store store = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select Query
	    String selectQuery = "select * from " + TABLE_STORES + " where id = " + storeId;
	 
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
			    cursor.moveToFirst();
			    
		    	store = new Store();	   
		        
		        // Same fourteen-column mapping as getStores, applied to the first row with the
		        // given id.
		        store.setFavorite(cursor.getInt(0));
		        store.setId(cursor.getInt(1));
		        store.setName(cursor.getString(2));
		        store.setAddress(cursor.getString(3));
		        store.setPostalCode(cursor.getString(4));
		        store.setCity(cursor.getString(5));
		        store.setPhone(cursor.getString(6));
		        store.setFax(cursor.getString(7));
		        store.setEmail(cursor.getString(8));
		        store.setxPos(cursor.getDouble(9));
		        store.setyPos(cursor.getDouble(10));
		        store.setImage(cursor.getString(11));	        		        
		        store.setDetailImage(cursor.getString(12));
		        store.setProgram(cursor.getString(13));
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return store;				
	}
	
	/**
	 * Get All Prospects from Database.
	 * @return List<Prospect>
	 */
	public List<Prospect> getProspects() {
		List<Prospect> prospectsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_PROSPECTS + " order by index_order";
	 
	    // Ordered by index_order, with columns id, name, url and index_order.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    prospectsList = new ArrayList<Prospect>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		Prospect prospect = new Prospect();	   
		        
			        prospect.setId(cursor.getInt(0));
			        prospect.setName(cursor.getString(1));			        			        		        
			        prospect.setUrl(cursor.getString(2));
			        prospect.setIndexOrder(cursor.getInt(3));
			        
			        prospectsList.add(prospect);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return prospectsList;		
	}	
	
	/**
	 * Get All News from Database.
	 * @return List<News>
	 */
	public List<News> getNews() {
		List<News> newsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_NEWS + " order by index_order";
	 
	    // Sorted by index_order ascending, the value insertNews stored.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    newsList = new ArrayList<News>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		News news = new News();	   
		        
			        news.setId(cursor.getInt(0));
			        news.setName(cursor.getString(1));			        			        		        
			        news.setImage(cursor.getString(2));
			        news.setLargeImage(cursor.getString(3));
			        news.setDescription(cursor.getString(4));
			        // index_order is the last column, at position 5.
			        news.setIndexOrder(cursor.getInt(5));
			        
			        newsList.add(news);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    return newsList;		
	}	
	
	/**
	 * Get All MasterSchools from Database.
	 * @return List<MasterSchool>
	 */
	public List<MasterSchool> getMasterSchools() {
		List<MasterSchool> masterSchoolsList = null;
		
		SQLiteDatabase db = this.getReadableDatabase();
		
	    // Select All Query
	    String selectQuery = "select * from " + TABLE_MASTER_SCHOOL;
	 
	    // Stored row order, with no sort applied.
	    Cursor cursor = db.rawQuery(selectQuery, null);
	    if (cursor != null) {
	    	// Check if cursor is empty return the null object
	    	if(cursor.getCount() > 0) {
	    		// Looping through all rows and adding to list
			    cursor.moveToFirst();
			    
			    masterSchoolsList = new ArrayList<MasterSchool>();
			    			    
			    while (!cursor.isAfterLast()) { 
		    		MasterSchool masterSchool = new MasterSchool();	   
		        
			        masterSchool.setId(cursor.getInt(0));
			        masterSchool.setName(cursor.getString(1));			        			        		        
			        masterSchool.setImage(cursor.getString(2));
			        masterSchool.setVideoUrl(cursor.getString(3));
			        			        
			        masterSchoolsList.add(masterSchool);
			        cursor.moveToNext();	    		
			    }
	    	}
	    }
	    cursor.close();
	    db.close();
	    
	    // Null when the table holds no rows, like every list reader here.
	    return masterSchoolsList;		
	}		
}
