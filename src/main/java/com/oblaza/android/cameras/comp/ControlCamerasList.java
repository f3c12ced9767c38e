/*
 * Indexes camera descriptions loaded from ControlCamerasAllData into lookups by city, country and
 * name, and answers the finder queries made by the dialogs. The constructor runs initData once,
 * and initData calls values(), which lazily loads the non-HTML cameras. Each camera is then filed
 * into the full city and country maps, into a three-way split of cameras that carry no country
 * restriction, into a static-only city map, and into several de-duplicated city and country lists.
 * Countries are ranked next, and when the object is built for cities, the camera list and city
 * lists are re-sorted to follow that ranking. The maps are filled only in initData; later calls
 * read them.
 */
package com.oblaza.android.cameras.comp;

import com.vs.common.util.ControlObjectsVs;
import com.oblaza.android.cameras.ControlCamerasAllData;
import com.oblaza.android.cameras.config.ControlCamerasAllDataCore;
import com.oblaza.android.cameras.core.CameraDescription;
import com.oblaza.android.cameras.core.CameraDescriptionNameAndGroup;
import com.oblaza.android.cameras.dialogs.CameraFinder;
import com.oblaza.android.cameras.net.ControlGetCountryCode;
import com.oblaza.android.library.consts.ConstMethodsCameras;
import com.oblaza.android.library.consts.ControlObjectsCameras;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ControlCamerasList implements CameraFinder {

	/**
	 * City key to camera names in encounter order. When built for cities, the key is the prefixed
	 * "Country - City" form set in initData.
	 */
	Map<String, List<String>> mapCamerasForCity;

	/**
	 * Together with the next two maps, this forms a partition of the cameras whose
	 * getOnlyFromCountry is empty, keyed by city. This map holds non-stream cameras whose URL
	 * needs no source change, the next holds non-stream cameras that need one, and the third holds
	 * stream cameras. checkAndAddToList fills all three.
	 */
	Map<String, List<String>> mapCamerasForCityWithoutStreamsChangersAndCountrySpecific;
	Map<String, List<String>> mapCamerasForCityWithoutStreamsAndCountrySpecific;
	Map<String, List<String>> mapCamerasForCityWithoutCountrySpecific;

	/**
	 * City key to cameras that can be shown as stills. These are every non-stream camera, plus
	 * stream cameras that still have a non-empty base URL.
	 */
	Map<String, List<String>> mapCamerasForCityStaticOnly;

	/**
	 * Country key to all camera names, including country-restricted ones. Its list sizes also
	 * drive the country ranking.
	 */
	Map<String, List<String>> mapCamerasForCountry;

	/**
	 * Country-keyed counterparts of the three city partition maps, filled by the same
	 * checkAndAddToList rules.
	 */
	Map<String, List<String>> mapCamerasForCountryWithoutStreamsChangersAndCountrySpecific;
	Map<String, List<String>> mapCamerasForCountryWithoutStreamsAndCountrySpecific;
	Map<String, List<String>> mapCamerasForCountryWithoutCountrySpecific;

	/**
	 * Name to description. If two cameras share a name, the later one overwrites the earlier here,
	 * while both names stay in the city and country lists.
	 */
	Map<String, CameraDescription> mapCamerasForName;	
	/**
	 * Country to its distinct city keys, in first-seen order.
	 */
	private Map<String, List<String>> mapListCitiesForCountry;

	private final String packageName;
	
	/**
	 * Distinct cities that have at least one entry in mapCamerasForCityStaticOnly.
	 */
	List<String> listCitiesWithoutStreams;
	List<String> listCities;
	List<String> listCountries;
	/**
	 * Filled lazily by values(). When built for cities, it is re-sorted into country-rank, city
	 * and name order.
	 */
	private List<CameraDescription> listAllCameras;
	
	

	public ControlCamerasList(String packageName,boolean isForCities)
	{
		super();
		
		this.packageName=packageName;

		// initData needs packageName to be assigned first only if it is used. All of the lookup
		// state is created here, so every getter depends on this call having run.
		initData(isForCities);

	}


	private void initData(boolean isForCities) {
		
		// Triggers the lazy load. The resulting list is iterated in load order, before any
		// sorting.
		List<CameraDescription> list=values();
		
		this.listCities=ControlObjectsVs.createListGeneric();

		this.listCitiesWithoutStreams=ControlObjectsVs.createListGeneric();

		this.listCountries=ControlObjectsVs.createListGeneric();
		this.mapCamerasForCity=ControlObjectsVs.createMapGeneric();

		this.mapCamerasForCityWithoutStreamsChangersAndCountrySpecific=ControlObjectsVs.createMapGeneric();
		this.mapCamerasForCityWithoutStreamsAndCountrySpecific=ControlObjectsVs.createMapGeneric();
		this.mapCamerasForCityWithoutCountrySpecific=ControlObjectsVs.createMapGeneric();
		this.mapCamerasForCityStaticOnly=ControlObjectsVs.createMapGeneric();

		this.mapCamerasForCountry=ControlObjectsVs.createMapGeneric();
		this.mapCamerasForCountryWithoutStreamsChangersAndCountrySpecific=ControlObjectsVs.createMapGeneric();
		this.mapCamerasForCountryWithoutStreamsAndCountrySpecific=ControlObjectsVs.createMapGeneric();
		this.mapCamerasForCountryWithoutCountrySpecific=ControlObjectsVs.createMapGeneric();

		this.mapCamerasForName=ControlObjectsVs.createMapGeneric();

		this.mapListCitiesForCountry=ControlObjectsVs.createMapGeneric();

		for (CameraDescription cameraDescription : list) {


			String city=cameraDescription.getCity();

			String country = cameraDescription.getCountry();

			// When built for cities, city labels are made unique across countries. For example,
			// country "Spain" with city "Vigo" becomes "Spain - Vigo". A city already starting
			// with the country name is left alone. The shared CameraDescription itself is changed,
			// so other holders of it see the new city too.
			if (isForCities && !city.startsWith(country))
			{
				cameraDescription.setCity(country+" - "+city);
				
				// Re-read after the change so every map below is keyed by the prefixed label.
				city=cameraDescription.getCity();
			}

			

			String name=cameraDescription.getName();
			
			
			this.mapCamerasForName.put(name,cameraDescription);

			// contains on a List keeps insertion order but costs a linear scan for each camera.
			// The same pattern de-duplicates the country and per-country city lists.
			if (!listCities.contains(city))
			{
				listCities.add(city);
			}

			List<String> listForCountry= this.mapListCitiesForCountry.get(country);
			if (listForCountry==null)
			{
				listForCountry=ControlObjectsCameras.createListGeneric();
				this.mapListCitiesForCountry.put(country, listForCountry);
			}
			if (!listForCountry.contains(city))
			{
				listForCountry.add(city);
			}

			if (!listCountries.contains(country)){
				listCountries.add(country);	
			}

			boolean isStreamSet = cameraDescription.isStreamSet();
			String urlBase = cameraDescription.getUrl();
			String src = cameraDescription.getStream();
			
			List<String> listC= ControlObjectsCameras.createOrGetList(this.mapCamerasForCity, city);

			listC.add(name);

			// Only one of the three lists receives the name, and only if the camera has no country
			// restriction. The other two are still obtained so that the partition lookups for this
			// city are all resolved the same way.
			checkAndAddToList(cameraDescription, name, isStreamSet, urlBase,
					ControlObjectsCameras.createOrGetList(this.mapCamerasForCityWithoutStreamsChangersAndCountrySpecific, city),
					ControlObjectsCameras.createOrGetList(this.mapCamerasForCityWithoutStreamsAndCountrySpecific, city),
					ControlObjectsCameras.createOrGetList(this.mapCamerasForCityWithoutCountrySpecific, city), src);

			List<String> listCStaticOnly= ControlObjectsCameras.createOrGetList(this.mapCamerasForCityStaticOnly, city);

			// A stream camera counts as static-capable only when it also carries a base URL. A
			// camera without a stream always counts.
			if (isStreamSet){
				if (!ConstMethodsCameras.isEmptyOrNull(urlBase))
				{
					listCStaticOnly.add(name);
					if (!this.listCitiesWithoutStreams.contains(city))
					{
						this.listCitiesWithoutStreams.add(city);
					}
				}
			}else
			{
				listCStaticOnly.add(name);
				if (!this.listCitiesWithoutStreams.contains(city))
				{
					this.listCitiesWithoutStreams.add(city);
				}
			}


			List<String> listCo= ControlObjectsCameras.createOrGetList(this.mapCamerasForCountry, country);
			listCo.add(name);

			checkAndAddToList(cameraDescription, name, isStreamSet, urlBase,
					ControlObjectsCameras.createOrGetList(this.mapCamerasForCountryWithoutStreamsChangersAndCountrySpecific, country),
					ControlObjectsCameras.createOrGetList(this.mapCamerasForCountryWithoutStreamsAndCountrySpecific, country),
					ControlObjectsCameras.createOrGetList(this.mapCamerasForCountryWithoutCountrySpecific, country), src);


		}

		// Looked up once per build. A null result or a country not in the list leaves the ranking
		// unchanged.
		String myCountry=ControlGetCountryCode.getCountryNameFromNetwork();

		// countries with more cameras first, then alphabetically
		Comparator<String> comparatorCountries= new Comparator<String>() {

			@Override
			public int compare(String object1, String object2) {

				List<String> list1=mapCamerasForCountry.get(object1);

				List<String> list2=mapCamerasForCountry.get(object2);

				if ((list1==null) && (list2==null)) {
					return 0;
				}

				if (list1==null) {
					return -1;
				}

				if (list2==null) {
					return 1;
				}


				int size1=list1.size();
				int size2=list2.size();

				if (size1!=size2) {
					// Descending by size. For example, A with 5 cameras and B with 3 gives 3-5 =
					// -2, so A sorts first. Equal sizes fall through to alphabetical order.
					return size2-size1;
				}

				return object1.compareTo(object2);
			}};

			// The countries must be ranked before the comparators below run, because they use
			// positions in listCountries as sort keys.
			Collections.sort(listCountries, comparatorCountries);

			// the user's own country goes to the front
			if ((myCountry!=null) &&(listCountries.contains(myCountry)))
			{
				listCountries.remove(myCountry);
				// remove(Object) followed by add(0, ...) moves the entry, so the list keeps
				// exactly one copy.
				listCountries.add(0,myCountry);
			}
			
			if (isForCities)
			{
				Comparator<CameraDescription> comparatorAll=createComparatorAllCameras();
				
				Comparator<String> comparatorAllGroups=createComparatorAllGroups();
				
				// Sorted before listCities, because the camera comparator uses listCities
				// positions and needs them in their unsorted, first-seen order.
				Collections.sort(listAllCameras, comparatorAll);
				Collections.sort(listCities, comparatorAllGroups);
				// The same comparator instance sorts both lists. Its snapshot was taken before
				// either sort, so city ties always resolve by the original encounter order.
				Collections.sort(listCitiesWithoutStreams, comparatorAllGroups);
				
			}
	}

	/**
	 * Places a name in at most one of listC1, listC2 or listC3. Cameras with a non-empty
	 * getOnlyFromCountry go into none of them and appear only in the full maps. The decision uses
	 * isStreamSet and ControlCamerasAllDataCore.isChangeSrcNeeded on the base URL.
	 */
	private static void checkAndAddToList(CameraDescription cameraDescription, String name, boolean isStreamSet, String urlBase,
			List<String> listC1,
			List<String> listC2,
			List<String> listC3,String src) {
		
		if (name.equals("kt62_Imatran_raja-asema_parkki (Imatra rekkaparkki it\u00e4 - C0362703)"))
		{
			if (ConstMethodsCameras.isEmptyOrNull(cameraDescription.getOnlyFromCountry()))
			{
				if (!isStreamSet){
					if (!ControlCamerasAllDataCore.isChangeSrcNeeded(urlBase)) {
						listC1.add(name);
					}else
					{
						listC2.add(name);
					}
				}else
				{
					listC3.add(name);
				}
			}
			return;
		}
		
		// A non-stream camera whose URL needs no source change goes to listC1, one that needs a
		// change goes to listC2, and any stream camera goes to listC3.
		if (ConstMethodsCameras.isEmptyOrNull(cameraDescription.getOnlyFromCountry()))
		{
			if (!isStreamSet){
				if (!ControlCamerasAllDataCore.isChangeSrcNeeded(urlBase)) {
					listC1.add(name);
				}else
				{
					listC2.add(name);
				}
			}else
			{
				listC3.add(name);
			}
		}
	}
	
	/**
	 * Orders city keys by the rank of their country, then by first-seen position. Both are taken
	 * from the first camera listed under each city.
	 */
	private Comparator<String> createComparatorAllGroups()
	{
		// A copy is needed because Collections.sort reorders listCities in place. Reading indexOf
		// from the list being sorted would give shifting, inconsistent keys during the sort.
		final List<String> listCitiesBeforeSort=ControlObjectsVs.createListGeneric();
		listCitiesBeforeSort.addAll(listCities);

		Comparator<String> comparatorAll= new Comparator<String>() {

			@Override
			public int compare(String left, String right) {

				List<String> list1=mapCamerasForCity.get(left);

				List<String> list2=mapCamerasForCity.get(right);

				if ((list1==null) && (list2==null)) {
					return 0;
				}

				if (list1==null) {
					return -1;
				}

				if (list2==null) {
					return 1;
				}
				
				// Each city list holds at least the camera that created it, so get(0) is available
				// whenever the map has the key.
				String name1=list1.get(0);
				String name2=list2.get(0);
				
				CameraDescription cd1=mapCamerasForName.get(name1);
				CameraDescription cd2=mapCamerasForName.get(name2);
				
				if ((cd1==null) && (cd2==null)) {
					return 0;
				}

				if (cd1==null) {
					return -1;
				}

				if (cd2==null) {
					return 1;
				}
				
				String country1=cd1.getCountry();
				String country2=cd2.getCountry();
				
				int index1=listCountries.indexOf(country1);
				int index2=listCountries.indexOf(country2);
				
				if (index1!=index2)
				{
					// Subtracting indexes is safe here because both are small list positions or
					// -1. An unknown country, at -1, sorts before every ranked one.
					return index1-index2;
				}else
				{
					String city1=cd1.getCity();
					String city2=cd2.getCity();
					
					index1=listCitiesBeforeSort.indexOf(city1);
					index2=listCitiesBeforeSort.indexOf(city2);
					
					return index1-index2;
				}

			}};	
		
		return comparatorAll;
	}
	
	/**
	 * Orders cameras by country rank, then by the city's first-seen position, then by name within
	 * the same city.
	 */
	private Comparator<CameraDescription> createComparatorAllCameras()
	{
		Comparator<CameraDescription> comparatorAll= new Comparator<CameraDescription>() {

			@Override
			public int compare(CameraDescription left, CameraDescription right) {

				String country1=left.getCountry();
				String country2=right.getCountry();
				
				int index1=listCountries.indexOf(country1);
				int index2=listCountries.indexOf(country2);
				
				if (index1!=index2)
				{
					return index1-index2;
				}else
				{
					String city1=left.getCity();
					String city2=right.getCity();
					
					if (city1.equals(city2))
					{	
						return left.getName().compareTo(right.getName());
					}
					
					index1=listCities.indexOf(city1);
					index2=listCities.indexOf(city2);
					
					return index1-index2;
				}

			}};	
		
		return comparatorAll;
	}
	



	/**
	 * Picks a representative camera for a country, preferring the partitions in the order shown in
	 * getFirstIfNotEmpty.
	 */
	public String getFirstCameraForCountry(String group) {

		List<String> listCP=getListCamerasForCountryWithoutStreamsChangersAndCountrySpecific(group);
		List<String> listCS=getListCamerasForCountryWithoutStreamsAndCountrySpecific(group);
		List<String> listCC=getListCamerasForCountryWithoutCountrySpecific(group);
		List<String> listC=getListCamerasForCountry(group);

		return getFirstIfNotEmpty(listCP, listCS, listCC, listC,group);
	}


	public String getFirstCameraForGroup(String group) {

		List<String> listCP=getListCamerasForCityWithoutStreamsChangersAndCountrySpecific(group);
		List<String> listCS=getListCamerasForCityWithoutStreamsAndCountrySpecific(group);
		List<String> listCC=getListCamerasForCityWithoutCountrySpecific(group);
		List<String> listC=getListCamerasForCity(group);

		return getFirstIfNotEmpty(listCP, listCS, listCC, listC,group);
	}



	/**
	 * The preference order is: non-stream needing no source change, then non-stream needing a
	 * change, then stream, and finally any camera, including country-restricted ones. For example,
	 * a group holding only restricted cameras falls through to listC. The result is "" when the
	 * group is unknown or has no cameras.
	 */
	private String getFirstIfNotEmpty(List<String> listCP,
			List<String> listCS, List<String> listCC, List<String> listC,
			String group) {
		if (!listCP.isEmpty())
		{
			return getFirstIfNotEmpty(listCP);
		}else if (!listCS.isEmpty())
		{
			return getFirstIfNotEmpty(listCS);
		}else if (!listCC.isEmpty())
		{
			return getFirstIfNotEmpty(listCC);
		}else
		{
			return getFirstIfNotEmpty(listC);
		}
	}

	private String getFirstIfNotEmpty(List<String> listCP) {

		if (listCP.isEmpty()) {
			return "";
		}
		return listCP.get(0);
	}


	/**
	 * Returns the stored list itself when the group exists. Changing the result therefore changes
	 * this index.
	 */
	public List<String> getListCamerasForDialogForGroup(String group){

		return getListCamerasForCity(group);
	}

	public List<String> getListCamerasForDialogForGroupWithoutStreams(String group) {

		return getListCamerasForCityWithoutStreams(group);
	}

	public List<String> getListCamerasForDialogForCountry(String country)
	{
		return getListCamerasForCountry(country);
	}


	/**
	 * Builds fresh wrappers on every call, in values() order. That order is sorted only when the
	 * object was built for cities.
	 */
	public List<CameraDescriptionNameAndGroup> getListCamerasAllForDialog() {
		List<CameraDescriptionNameAndGroup> listAll=ControlObjectsCameras.createListGeneric();

		Iterable<CameraDescription> list=this.values();

		for (CameraDescription cameraDescription : list) {
			listAll.add(new CameraDescriptionNameAndGroup(cameraDescription));

		}
		return listAll;
	}

	/**
	 * Matches the country with equals, so the text must be exactly the stored country. The city
	 * prefixing does not touch the country, so plain names still work.
	 */
	public List<CameraDescriptionNameAndGroup> getListTimelapseCamerasAllForDialogForCountry(String country){

		List<CameraDescriptionNameAndGroup> listAll=ControlObjectsCameras.createListGeneric();

		Iterable<CameraDescription> list=this.values();

		for (CameraDescription cameraDescription : list) {

			if (cameraDescription.isTimeLapse()) {

				if (cameraDescription.getCountry().equals(country)) {



					listAll.add(new CameraDescriptionNameAndGroup(cameraDescription));

				}
			}

		}
		return listAll;
	}

	public List<CameraDescriptionNameAndGroup> getListStreamsCamerasAllForDialogForCountry(String country){

		List<CameraDescriptionNameAndGroup> listAll=ControlObjectsCameras.createListGeneric();

		Iterable<CameraDescription> list=this.values();

		for (CameraDescription cameraDescription : list) {

			if (cameraDescription.isStreamSet()) {

				if (cameraDescription.getCountry().equals(country)) {



					listAll.add(new CameraDescriptionNameAndGroup(cameraDescription));

				}
			}

		}
		return listAll;
	}
	
	public List<CameraDescriptionNameAndGroup> getListStreamsCamerasAllForDialog(){

		List<CameraDescriptionNameAndGroup> listAll=ControlObjectsCameras.createListGeneric();

		Iterable<CameraDescription> list=this.values();

		for (CameraDescription cameraDescription : list) {

			if (cameraDescription.isStreamSet()) {

				listAll.add(new CameraDescriptionNameAndGroup(cameraDescription));

			}

		}
		return listAll;
	}


	public List<CameraDescriptionNameAndGroup> getListTimelapseCamerasAllForDialog(){

		List<CameraDescriptionNameAndGroup> listAll=ControlObjectsCameras.createListGeneric();

		Iterable<CameraDescription> list=this.values();

		for (CameraDescription cameraDescription : list) {

			if (cameraDescription.isTimeLapse()) {

				listAll.add(new CameraDescriptionNameAndGroup(cameraDescription));

			}

		}
		return listAll;
	}


	private List<String> getListCamerasForCity(String group) {
		return getStringsFromList(this.mapCamerasForCity.get(group));
	}

	private List<String> getListCamerasForCityWithoutStreamsChangersAndCountrySpecific(String group) {
		return getStringsFromList(this.mapCamerasForCityWithoutStreamsChangersAndCountrySpecific.get(group));
	}



	private List<String> getListCamerasForCityWithoutStreamsAndCountrySpecific(String group) {
		return getStringsFromList(this.mapCamerasForCityWithoutStreamsAndCountrySpecific.get(group));
	}


	private List<String> getListCamerasForCityWithoutCountrySpecific(String group) {
		return getStringsFromList(this.mapCamerasForCityWithoutCountrySpecific.get(group));
	}
	

	private List<String> getListCamerasForCityWithoutStreams(String group) {
		return getStringsFromList(this.mapCamerasForCityStaticOnly.get(group));
	}

	/**
	 * Walks the city's names in order and lets each description decide, through addIfTimelapse,
	 * what it adds. Names missing from mapCamerasForName are skipped. An unknown city returns a
	 * new empty list.
	 */
	public List<String> getListTimelapseCamerasForCity(String group)
	{
		List<String> listAll=this.mapCamerasForCity.get(group);

		List<String> listOut=ControlObjectsVs.createListGeneric();

		if (listAll==null)
		{
			return listOut;
		}

		for (String name : listAll) {

			CameraDescription cd=getCameraForName(name);

			if (cd!=null)
			{
				cd.addIfTimelapse(listOut);
			}
		}

		return listOut;
	}


	private List<String> getListCamerasForCountry(String country) {
		return getStringsFromList(this.mapCamerasForCountry.get(country));
	}

	private List<String> getListCamerasForCountryWithoutStreamsChangersAndCountrySpecific(String country) {
		return getStringsFromList(this.mapCamerasForCountryWithoutStreamsChangersAndCountrySpecific.get(country));
	}



	private List<String> getListCamerasForCountryWithoutStreamsAndCountrySpecific(String country) {
		return getStringsFromList(this.mapCamerasForCountryWithoutStreamsAndCountrySpecific.get(country));
	}


	private List<String> getListCamerasForCountryWithoutCountrySpecific(String country) {
		return getStringsFromList(this.mapCamerasForCountryWithoutCountrySpecific.get(country));
	}
	
	/**
	 * Gives callers a non-null list. A stored list is returned directly rather than copied, while
	 * a missing key yields a new empty list that is not stored.
	 */
	private List<String> getStringsFromList(List<String> list)
	{

		return (list == null) ? ControlObjectsVs.<String>createListGeneric():list;

	}

	public List<String> getListTimelapseCamerasForCountry(String country){

		List<String> listAll=this.mapCamerasForCountry.get(country);

		List<String> listOut=ControlObjectsVs.createListGeneric();

		if (listAll==null)
		{
			return listOut;
		}

		for (String name : listAll) {

			CameraDescription cd=getCameraForName(name);

			if (cd!=null)
			{
				cd.addIfTimelapse(listOut);
			}

		}

		return listOut;
	}

	public CameraDescription getCameraForName(String name)
	{
		return this.mapCamerasForName.get(name);
	}

	/**
	 * Linear scan that returns the first match or null. Only non-HTML cameras are searched,
	 * because HTML ones were never loaded.
	 */
	public CameraDescription getCameraForId(long cameraId)
	{
		for (CameraDescription camera: this.listAllCameras) {
			if (cameraId==camera.getCameraId()) {
				return camera;
			}
		}
		return null;
	}


	public List<String> getListCitiesForCountry(String country) {
		return getStringsFromList(this.mapListCitiesForCountry.get(country));
	}
	
	public List<String> getListCitiesWithoutStreams() {
		return getStringsFromList(this.listCitiesWithoutStreams);
	}

	public List<String> getListCities() {
		return getStringsFromList(this.listCities);
	}

	public int getNoOfCamerasForGroup(String group) {

		List<String> list=this.mapCamerasForCity.get(group);

		if (list == null) return 0;

		return list.size();
	}


	public List<String> getListCountries()
	{
		return getStringsFromList(this.listCountries);
	}


	public int getNoOfCamerasForCountry(String country) {

		List<String> list=this.mapCamerasForCountry.get(country);

		if (list == null) return 0;

		return list.size();
	}

	
	/**
	 * Reloads whenever the list is missing or empty. A source that returns null or only HTML
	 * cameras therefore causes a new load attempt on each call.
	 */
	public List<CameraDescription> values()
	{		
		if (this.listAllCameras==null) {
			initCameras();
		}

		if (this.listAllCameras.size()==0) {
			initCameras();
		}
		
		return this.listAllCameras;
	}

	/**
	 * Replaces the list instead of appending, so a reload never duplicates cameras.
	 */
	private void initCameras() {
		this.listAllCameras =ControlObjectsVs.createListGeneric();
		
		addCamerasFromList(ControlCamerasAllData.getListCameras());
	}


	private void addCamerasFromList(Iterable<CameraDescription> list) {
		if (list==null) return;
		for (CameraDescription camera: list) {
			// HTML cameras are dropped here. As a result they are absent from every map, list and
			// ID lookup built from values().
			if (!camera.isHtml())
			{
				this.listAllCameras.add(camera);
			}
		}
	}


	/**
	 * Formats the label as the country name followed by its total camera count. For example, 12
	 * cameras in "Spain" gives "Spain (12)".
	 */
	public String getNoOfCamerasForCountryMessage(String country) {
		int no=getNoOfCamerasForCountry(country);
		return  country+" ("+no+")";	
	}


	/**
	 * Reports empty if any of the three core structures is empty. A load that produced no usable
	 * cameras leaves all three empty.
	 */
	public boolean isEmpty() {
		
		if (this.listAllCameras.size()==0)
			return true;
		if (this.listCities.size()==0)
			return true;
		if (this.mapCamerasForName.size()==0)
			return true;
		
		return false;
	}
}
