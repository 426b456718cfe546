/*
 * Holds an NBA data model, an NFL data model and a league string on the application object, with
 * plain getters and setters and no other logic.
 */
package com.cyrovo.livescorebigfour;

import android.app.Application;

import com.cyrovo.livescorebigfour.pojos.DataModelGson;
import com.cyrovo.livescorebigfour.pojos.DataModelGsonNFL;

public class TheApplication extends Application
{
    /**
     * All three fields stay null until their setter runs, and each getter returns the reference
     * last stored.
     */
    private DataModelGson nbaData;
    private DataModelGsonNFL nflData;
    private String liga;
    
    public DataModelGson getNbaData(){
        return nbaData;
    }
	
	public void setNbaData(DataModelGson nbaData){
	    this.nbaData= nbaData;	
	}
	
	public void setNflData(DataModelGsonNFL nflData){
		this.nflData= nflData;
	}
	
	public void setLiga(String liga){
		this.liga= liga;
	}

	public DataModelGsonNFL getNflData() {
		return nflData;
	}

	
	public String getLiga() {
		return liga;
	}
	
	
}
