/*
 * Builds the per-package camera settings of an Android app: a map of URL keys to values (or null),
 * a list of URI checkers and a list of URI changers. Each entry is tied to one or more country
 * constants. isValid admits an entry when the package name matches that country's package or the
 * worldwide package, so the worldwide build collects the entries of every country. The init
 * methods fill the map or list the caller passes in, in place. The object keeps only bugHandler,
 * which createChangeUri needs when a changer class cannot be built by reflection; changers or
 * checkers that fail to build are left out rather than added as null.
 */
package com.oblaza.android.cameras.config;

import com.vs.android.config.EnumForeignCamerasAndroid;
import com.vs.common.util.BugHandler;
import com.oblaza.android.cameras.commands.changers.ChangeUrThailandSeeIt;
import com.oblaza.android.cameras.commands.changers.ChangeUri;
import com.oblaza.android.cameras.commands.changers.ChangeUriAlabamaStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriArkansasIdriveStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriAustriaWien;
import com.oblaza.android.cameras.commands.changers.ChangeUriChileAirport;
import com.oblaza.android.cameras.commands.changers.ChangeUriCroatiaPregrada;
import com.oblaza.android.cameras.commands.changers.ChangeUriCyprusSki;
import com.oblaza.android.cameras.commands.changers.ChangeUriCzechOvanet;
import com.oblaza.android.cameras.commands.changers.ChangeUriEstoniaLatviaTeeinfoCameras;
import com.oblaza.android.cameras.commands.changers.ChangeUriEstoniaStreamer;
import com.oblaza.android.cameras.commands.changers.ChangeUriFeratelStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriFranceViewSurf;
import com.oblaza.android.cameras.commands.changers.ChangeUriGreeceMeteocam;
import com.oblaza.android.cameras.commands.changers.ChangeUriIpCamLiveImage;
import com.oblaza.android.cameras.commands.changers.ChangeUriIpCamLiveStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriItalyAutostrada;
import com.oblaza.android.cameras.commands.changers.ChangeUriItalyAutostradaStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriLatviaRamkalniCameras;
import com.oblaza.android.cameras.commands.changers.ChangeUriLebanonSkiLeb;
import com.oblaza.android.cameras.commands.changers.ChangeUriNetCamViewerNl;
import com.oblaza.android.cameras.commands.changers.ChangeUriOzolioImage;
import com.oblaza.android.cameras.commands.changers.ChangeUriOzolioStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriPolandTraxElektronik;
import com.oblaza.android.cameras.commands.changers.ChangeUriRomaniaJurnalul;
import com.oblaza.android.cameras.commands.changers.ChangeUriRtspStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriRussiaGlavmoreImage;
import com.oblaza.android.cameras.commands.changers.ChangeUriRussiaGlavmoreStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriSerbiaBosnaGracanica;
import com.oblaza.android.cameras.commands.changers.ChangeUriSerbiaDivcibare;
import com.oblaza.android.cameras.commands.changers.ChangeUriSerbiaDivcibareBorovi;
import com.oblaza.android.cameras.commands.changers.ChangeUriSerbiaMojeDivcibare;
import com.oblaza.android.cameras.commands.changers.ChangeUriSingaporeTrafficCamerasOM;
import com.oblaza.android.cameras.commands.changers.ChangeUriSkylineImage;
import com.oblaza.android.cameras.commands.changers.ChangeUriSkylineStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriSlovakiaHoliday;
import com.oblaza.android.cameras.commands.changers.ChangeUriSouthKoreaTraffic;
import com.oblaza.android.cameras.commands.changers.ChangeUriSpainCatalan;
import com.oblaza.android.cameras.commands.changers.ChangeUriUkIrelandMotorway;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsCaliforniaSantaClara;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsMaryland;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsMassdot;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsNewJerseyImage;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsNewJerseyStream;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsPennsylvania;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsSigAlVizzion;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsTrafficLand;
import com.oblaza.android.cameras.commands.changers.ChangeUriUsWashingtonDcDot;
import com.oblaza.android.cameras.commands.changers.ChangeUriWalesTraffic;
import com.oblaza.android.cameras.commands.changers.ChangeUriWetter;
import com.oblaza.android.cameras.commands.checkers.CheckAUriWrongCountry;
import com.oblaza.android.cameras.commands.checkers.CheckUri;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import static com.vs.android.config.EnumForeignCamerasAndroid.*;

/**
 * Holds no tables of its own: every init call rebuilds its entries into the collection it is
 * given, so calling one twice on the same list appends a second set.
 */
public class ControlCamerasConfigurationDetails {

	/**
	 * createChangeUri's catch block reports through this handler, so it must be non-null by the
	 * time any changer class fails to instantiate, or the report itself would throw.
	 */
	protected final BugHandler bugHandler;

	/**
	 * Fills changeRef in place, with one put per matching country, top to bottom. Map.put
	 * overwrites, so when the same key is registered twice for a package, the later value wins.
	 * Entries for non-matching countries are simply skipped, and the map keeps whatever it held
	 * before.
	 */
	public final void initChangeReferer(String packageName, final Map<String, String> changeRef) {
		add(changeRef, packageName, DEUTSCHLAND, "http://static.verkehrsinfo.hamburg.de", "http://static.verkehrsinfo.hamburg.de/virh/polizei/");
		add(changeRef, packageName, DEUTSCHLAND, "http://www.zzz.at/webcams", "http://zzz.at/webcams/pontstrasse/");
		add(changeRef, packageName, DEUTSCHLAND, "http://www.salsa1.de/z/kaktus/", "http://www.salsa1.de/z/kaktus/");
		add(changeRef, packageName, DEUTSCHLAND, "http://www.bonncam.de", "http://www.bonncam.de/");
		// With no second string, the four-argument overload stores this key mapped to null.
		add(changeRef, packageName, DEUTSCHLAND, "http://www.flughafen-sylt.de");
		add(changeRef, packageName, DEUTSCHLAND, "http://www.svz-bw.de");

		add(changeRef, packageName, GREECE, "https://cams.elaticam.com");

		add(changeRef, packageName, DENMARK, "https://trafikkort-prod.appspot.com",
				"https://storage.googleapis.com/trafikkort-data/geojson/webcamera.dk.point.json?expire=");

		// Three-country overload: the pair is put once for each of CROATIA, SERBIA and SERBIA_VP
		// that matches. The repeats write the identical pair, so the map ends with a single entry.
		add(changeRef, packageName,
				CROATIA, SERBIA, SERBIA_VP, "http://www2.hak.hr", "http://www.hak.hr/info/kamere/");
		add(changeRef, packageName,
				CROATIA, SERBIA, SERBIA_VP, "http://www3.hak.hr",
				"http://map.hak.hr/?lang=hr&s=mireo;roadmap;mid;I;6;13;0;;1&z=11&c=45.80446080327891,16.110133230686188&cats=1101&poi=Ca3-buzin");
		add(changeRef, packageName,
				CROATIA, SERBIA, SERBIA_VP, "https://www2.hak.hr", "http://www.hak.hr/info/kamere/");
		add(changeRef, packageName,
				CROATIA, SERBIA, SERBIA_VP, "https://www3.hak.hr",
				"http://map.hak.hr/?lang=hr&s=mireo;roadmap;mid;I;6;13;0;;1&z=11&c=45.80446080327891,16.110133230686188&cats=1101&poi=Ca3-buzin");

		add(changeRef, packageName, US, "http://www.bethanycam.com/", "http://www.bethanycam.com");
		add(changeRef, packageName, US, "http://www.rehobothbeachcam.com", "http://www.rehobothbeachcam.com");
		// Two-country overload with US first and a state second, so a package matching either US
		// or FLORIDA receives the entry.
		add(changeRef, packageName, US, FLORIDA, "http://www.fsu.edu", "http://www.fsu.edu/webcam/westcott/");
		add(changeRef, packageName, US, "http://www.oktraffic.org", "http://www.oktraffic.org/cameras/camdetails.php");
		add(changeRef, packageName, US, ILLINOIS, "http://lakemichiganfun.com", "http://lakemichiganfun.com/index.htm");
		add(changeRef, packageName, US, HAWAII, "http://trafficcam.honolulu.gov", "http://www1.honolulu.gov/cameras/traffictext.htm");
		add(changeRef, packageName, US, HAWAII, "http://trafficcam2.honolulu.gov", "http://www2.honolulu.gov/honolulumyway/?trafficcam");
		add(changeRef, packageName, US, PENNSYLVANIA, "http://pa511cams.ilchost.com/", "http://www.511pa.com/webmapi.aspx?VIEWLEVEL=XD&VIEWLEVEL2=&VIEWTYPE=S2&LAT=&LNG=&ZOOM=&fingerprint=20151021170355");
		add(changeRef, packageName, US, PENNSYLVANIA, "https://pa511cams.ilchost.com/", "http://www.511pa.com/webmapi.aspx?VIEWLEVEL=XD&VIEWLEVEL2=&VIEWTYPE=S2&LAT=&LNG=&ZOOM=&fingerprint=20151021170355");
		add(changeRef, packageName, US, PENNSYLVANIA, "http://www.511pa.com/flowplayeri.aspx", "https://www.511pa.com/webmapi.aspx?VIEWLEVEL=XD&VIEWLEVEL2=&VIEWTYPE=IS&VIEWTYPEPTC=|PX|IF|&VIEWPTCONLY=0&LAT=&LNG=&ZOOM=&RCRS_ID=&GV=&WEBMAPKEY=&fingerprint=20220127085423");
		add(changeRef, packageName, US, MARYLAND, "http://www.oceancitycam.com", "http://www.oceancitycam.com");
		// This key lacks the trailing slash of the https key registered a few lines up. Map keys
		// are compared as exact strings, so this is a separate entry, not an overwrite.
		add(changeRef, packageName, US, PENNSYLVANIA, "https://pa511cams.ilchost.com", "https://www.511pa.com/webmapi.aspx");
		add(changeRef, packageName, US, "http://www.lafayettela.gov", "http://www.lafayettela.gov");

		// Four-country overload: US, CALIFORNIA, NEVADA and WASHINGTON each test independently,
		// and each match puts the same key and value.
		add(changeRef, packageName, US, CALIFORNIA, NEVADA, WASHINGTON, "http://s3-us-west-2.amazonaws.com/alertwildfire-data-public/",
				"https://classic.alertwildfire.org/");
		// An OREGON package matches only this call among the three that share this key, so it
		// keeps this value.
		add(changeRef, packageName, OREGON, "http://s3-us-west-2.amazonaws.com/alertwildfire-data-public/", "https://classic.alertwildfire.org/");
		// This key equals the one in the four-country call above and is put later. For a US or
		// NEVADA package, for example, that earlier value is therefore replaced by this longer
		// one. The worldwide package matches every call and also ends with this value.
		add(changeRef, packageName, US, NEVADA, "http://s3-us-west-2.amazonaws.com/alertwildfire-data-public/", "https://classic.alertwildfire.org/blmnv/index.html?v=");

		// addAll puts the key with a null value for every country constant that validates. The
		// effect is one null entry in any package that matches at least one constant, and nothing
		// in a package that matches none.
		addAll(changeRef, packageName, "http://www.live-events.ro/");
		addAll(changeRef, packageName, "http://live-events.ro/");
		addAll(changeRef, packageName, "http://alarms-gds.ro");
		addAll(changeRef, packageName, "http://www.aficotroceni.ro");
		addAll(changeRef, packageName, "http://www.trafficguide.ro");
		addAll(changeRef, packageName, "http://streaming.mobotixtools.com/");
		addAll(changeRef, packageName, "http://streaming.live-events.ro/");

		add(changeRef, packageName, THAILAND, "http://p12.freewebster.com/", "http://www.jalanow.com/");
		add(changeRef, packageName, THAILAND, "http://p12.btods.com", "http://www.jalanow.com/");
		add(changeRef, packageName, THAILAND, "http://jbox.website/", "http://www.jalanow.com/");

		add(changeRef, packageName, ESTONIA, "http://ristmikud.tallinn.ee");
		add(changeRef, packageName, ROMANIA, "http://brasov-live.flashnet.ro");
		add(changeRef, packageName, ROMANIA, "http://www.webcamarad.ro/");
		add(changeRef, packageName, ROMANIA, "http://sighisoaraonline.com");
		add(changeRef, packageName, ROMANIA, "http://brasov-live.flashnet.ro");
		add(changeRef, packageName, LATVIA, "http://www.viewlatvia.com");
		add(changeRef, packageName, IRELAND, "http://www.motorwaycameras.co.uk");

		// Same key and value as the THAILAND entry above, so a package matching both countries
		// ends with the same result whichever put runs last.
		add(changeRef, packageName, MALAYSIA, "http://p12.btods.com", "http://www.jalanow.com/");
		add(changeRef, packageName, MALAYSIA, "http://data.etatimes.com", "http://www.jalanow.com/");
		add(changeRef, packageName, MALAYSIA, "http://vigroot.llm.gov.my", "http://www.jalanow.com/");
		add(changeRef, packageName, MALAYSIA, "https://p1.fgies.com/", "http://www.jalanow.com/");
		add(changeRef, packageName, MALAYSIA, "https://p2.fgies.com/", "http://www.jalanow.com/");
		add(changeRef, packageName, MALAYSIA, "https://p3.fgies.com/", "http://www.jalanow.com/");

		add(changeRef, packageName, CARIBBEANNETHERLANDS, "http://www.breathebonaire.com/");

		add(changeRef, packageName, DEUTSCHLAND, "http://baudoku.1000eyes.de");

		add(changeRef, packageName, NETHERLANDS, "https://stream.inmoves.nl/");

		add(changeRef, packageName, GUERNSEY, "http://webcam3.cwgsy.net", "http://www.nest.gg/webcams/webcam.html");

		add(changeRef, packageName, IRELAND, "http://home-camera.example/jpg/1/image.jpg?timestamp=", "http://home-camera.example/jpg/1/image.jpg?timestamp=");

		add(changeRef, packageName, UNITEDKINGDOM, "http://public.highwaystrafficcameras.co.uk", "http://public.highwaystrafficcameras.co.uk/cctvpublicaccess/html/");
		add(changeRef, packageName, UNITEDKINGDOM, "http://cctv.trafficwatchni.com", "http://trafficwatchni.com/cameras");
		add(changeRef, packageName, UNITEDKINGDOM, "https://cctv.trafficwatchni.com", "https://trafficwatchni.com/cameras");
		add(changeRef, packageName, UNITEDKINGDOM, "https://myapi.trafficscotland.org", "https://myapi.trafficscotland.org");

		add(changeRef, packageName, ITALY, "https://www2.autostrade.it/", "https://www2.autostrade.it/");
	}

	/**
	 * Adds one CheckAUriWrongCountry instance when the package matches any country constant. It
	 * adds nothing when no constant matches or when the class cannot be instantiated.
	 */
	public static void initCheckUri(String packageName, List<CheckUri> checkerList) {
		addAllCheckUri(packageName, checkerList, CheckAUriWrongCountry.class);
	}

	/**
	 * Appends changers in call order, so list order follows these lines. Calls that pass the
	 * country before the class add one instance per call when that country matches. Calls that
	 * pass the class before the countries add at most one instance however many listed countries
	 * match.
	 */
	public final void initChangeUri(String packageName, final List<ChangeUri> changerList) {
		add(changerList, packageName, ITALY, ChangeUriItalyAutostrada.class);
		add(changerList, packageName, ITALY, ChangeUriItalyAutostradaStream.class);
		add(changerList, packageName, GREECE, ChangeUriGreeceMeteocam.class);
		add(changerList, packageName, THAILAND, ChangeUrThailandSeeIt.class);
		add(changerList, packageName, UNITEDKINGDOM, ChangeUriWalesTraffic.class);
		add(changerList, packageName, SLOVAKIA, ChangeUriSlovakiaHoliday.class);
		add(changerList, packageName, SPAIN, ChangeUriSpainCatalan.class);
		// With the worldwide package both FRANCE and REUNION validate, yet the loop stops after
		// the first match and adds just one ChangeUriFranceViewSurf.
		add(changerList, packageName, ChangeUriFranceViewSurf.class, FRANCE, REUNION);
		add(changerList, packageName, CYPRUS, ChangeUriCyprusSki.class);
		add(changerList, packageName, CHILE, ChangeUriChileAirport.class);
		add(changerList, packageName, CZECHIA, ChangeUriCzechOvanet.class);
		add(changerList, packageName, ESTONIA, ChangeUriEstoniaStreamer.class);
		add(changerList, packageName, REPUBLICOFKOREA, ChangeUriSouthKoreaTraffic.class);
		// US is listed alongside the state, so both a US package and a PENNSYLVANIA package pick
		// this changer up.
		add(changerList, packageName, ChangeUriUsPennsylvania.class, US, PENNSYLVANIA);
		add(changerList, packageName, ChangeUriUsMaryland.class, US, MARYLAND);
		add(changerList, packageName, US, ChangeUriUsNewJerseyStream.class);
		add(changerList, packageName, US, ChangeUriUsNewJerseyImage.class);
		add(changerList, packageName, US, ChangeUriAlabamaStream.class);
		add(changerList, packageName, US, ChangeUriArkansasIdriveStream.class);
		// Only the first matching constant matters, because the loop breaks there. Constants later
		// in the list, including any that repeat, cannot add a second instance.
		add(changerList, packageName, ChangeUriUsSigAlVizzion.class, US,
				SOUTHCAROLINA, ALASKA, ARIZONA, CALIFORNIA, COLORADO, CONNETICUT, WASHINGTONDC, FLORIDA, GEORGIA, HAWAII, ILLINOIS, INDIANA,
				KENTUCKY, MARYLAND, MASSACHUSETTS, MICHIGAN, MISSOURI, MINNESOTA, MONTANA, NEVADA, NORTHCAROLINA, NORTHDAKOTA, OHIO,
				OREGON, PENNSYLVANIA, SOUTHDAKOTA, TENNESSEE, TEXAS, UTAH, WASHINGTON, WASHINGTONDC, WISCONSIN, WYOMING, MINNESOTA, NYC);
		add(changerList, packageName, ChangeUriUsTrafficLand.class, US,
				SOUTHCAROLINA, ALASKA, ARIZONA, CALIFORNIA, COLORADO, CONNETICUT, WASHINGTONDC, FLORIDA, GEORGIA, HAWAII, ILLINOIS, INDIANA,
				KENTUCKY, MARYLAND, MASSACHUSETTS, MICHIGAN, MISSOURI, MINNESOTA, MONTANA, NEVADA, NORTHCAROLINA, NORTHDAKOTA, OHIO,
				OREGON, PENNSYLVANIA, SOUTHDAKOTA, TENNESSEE, TEXAS, UTAH, WASHINGTON, WASHINGTONDC, WISCONSIN, WYOMING, MINNESOTA, NYC);
		add(changerList, packageName, ChangeUriUsMassdot.class, US, MASSACHUSETTS);
		add(changerList, packageName, ChangeUriUsWashingtonDcDot.class, US, WASHINGTONDC);
		add(changerList, packageName, ChangeUriUsCaliforniaSantaClara.class, US, CALIFORNIA);
		add(changerList, packageName, ChangeUriCroatiaPregrada.class, CROATIA, SERBIA, SERBIA_VP);
		add(changerList, packageName, ChangeUriSerbiaDivcibare.class, SERBIA, SERBIA_VP);
		add(changerList, packageName, ChangeUriSerbiaMojeDivcibare.class, SERBIA, SERBIA_VP);
		add(changerList, packageName, ChangeUriSerbiaDivcibareBorovi.class, SERBIA, SERBIA_VP);
		add(changerList, packageName, ChangeUriSerbiaBosnaGracanica.class, BOSNA, SERBIA, SERBIA_VP);
		add(changerList, packageName, SINGAPORE, ChangeUriSingaporeTrafficCamerasOM.class);
		// Registered again for LATVIA below through a separate single-country call. Each call
		// checks only its own country, so a package matching both ESTONIA and LATVIA (such as the
		// worldwide one) gets two instances of this class.
		add(changerList, packageName, ESTONIA, ChangeUriEstoniaLatviaTeeinfoCameras.class);
		add(changerList, packageName, LATVIA, ChangeUriLatviaRamkalniCameras.class);
		add(changerList, packageName, LATVIA, ChangeUriEstoniaLatviaTeeinfoCameras.class);
		add(changerList, packageName, ChangeUriUkIrelandMotorway.class, IRELAND, UNITEDKINGDOM);
		add(changerList, packageName, AUSTRIA, ChangeUriAustriaWien.class);
		add(changerList, packageName, LEBANON, ChangeUriLebanonSkiLeb.class);
		add(changerList, packageName, POLAND, ChangeUriPolandTraxElektronik.class);
		add(changerList, packageName, RUSSIA, ChangeUriRussiaGlavmoreStream.class);
		add(changerList, packageName, RUSSIA, ChangeUriRussiaGlavmoreImage.class);
		add(changerList, packageName, ChangeUriWetter.class, LIECHTENSTEIN, AUSTRIA, SWITZERLAND, DEUTSCHLAND);
		add(changerList, packageName, ChangeUriRomaniaJurnalul.class, ROMANIA, REPUBLICOFMOLDOVA);
		// These addAll calls apply to any package that matches at least one country constant, so
		// these changers appear in each such build, appended after all country-specific ones.
		addAll(packageName, changerList, ChangeUriIpCamLiveStream.class);
		addAll(packageName, changerList, ChangeUriIpCamLiveImage.class);
		addAll(packageName, changerList, ChangeUriSkylineImage.class);
		addAll(packageName, changerList, ChangeUriSkylineStream.class);
		addAll(packageName, changerList, ChangeUriRtspStream.class);
		addAll(packageName, changerList, ChangeUriOzolioStream.class);
		addAll(packageName, changerList, ChangeUriOzolioImage.class);
		addAll(packageName, changerList, ChangeUriFeratelStream.class);
		addAll(packageName, changerList, ChangeUriNetCamViewerNl.class);
	}

	/**
	 * The instance is built once, before the scan, and the loop only decides whether to add it.
	 * The break keeps it to a single list entry. Because creation comes first, a failing class is
	 * reported to bugHandler even when no constant matches.
	 */
	private void addAll(String packageName, List<ChangeUri> changerList, Class<? extends ChangeUri> changerClass) {
		final EnumForeignCamerasAndroid[] values = EnumForeignCamerasAndroid.values();
		final ChangeUri changer = createChangeUri(changerClass);

		for (final EnumForeignCamerasAndroid enumForeignCamerasAndroid : values) {
			if (isValid(packageName, enumForeignCamerasAndroid)) {
				addToList(changerList, changer);
				break;
			}
		}
	}

	/**
	 * Checker counterpart of the list addAll. It is static, and a checker that fails to build is
	 * dropped without any report, because createCheckUri swallows the exception.
	 */
	private static void addAllCheckUri(final String packageName,
			List<CheckUri> checkerList,
			Class<? extends CheckUri> checkerClass) {
		final EnumForeignCamerasAndroid[] values = EnumForeignCamerasAndroid.values();
		final CheckUri checker = createCheckUri(checkerClass);

		for (final EnumForeignCamerasAndroid enumForeignCamerasAndroid : values) {
			if (isValid(packageName, enumForeignCamerasAndroid)) {
				addToList(checkerList, checker);
				break;
			}
		}
	}

	/**
	 * Drops the null that createChangeUri returns on reflection failure, so a broken changer class
	 * leaves no null element for list consumers.
	 */
	private void addToList(Collection<? super ChangeUri> changerList, final ChangeUri changer) {
		if (changer != null) {
			changerList.add(changer);
		}
	}

	/**
	 * Same null filter for checkers; createCheckUri returns null whenever reflection fails.
	 */
	private static void addToList(Collection<? super CheckUri> listed, final CheckUri item) {
		if (item != null) {
			listed.add(item);
		}
	}

	/**
	 * Passes null as the value for every constant. Each matching constant repeats the same put, so
	 * the end state is one key mapped to null, replacing any value put earlier for that key.
	 */
	private void addAll(final Map<String, String> changeRef, final String packageName, final String str) {
		final EnumForeignCamerasAndroid[] values = EnumForeignCamerasAndroid.values();
		for (final EnumForeignCamerasAndroid enumForeignCamerasAndroid : values) {
			add(changeRef, packageName, enumForeignCamerasAndroid, str, null);
		}
	}

	/**
	 * Class-first overload used for multi-country changers. At most one instance is added, on the
	 * first country that validates.
	 */
	private void add(List<ChangeUri> changerList,
			final String packageName,
			Class<? extends ChangeUri> changerClass,
			final EnumForeignCamerasAndroid... countries) {

		// Built before the loop, so instantiation, and any bugHandler report, happens whether or
		// not a country matches.
		final ChangeUri changer = createChangeUri(changerClass);
		for (final EnumForeignCamerasAndroid enumForeignCamerasAndroid : countries) {
			if (isValid(packageName, enumForeignCamerasAndroid)) {
				addToList(changerList, changer);
				break;
			}
		}
	}

	/**
	 * Instantiates only after the country matches, so a failing class is reported only for
	 * packages that would actually use it.
	 */
	private void add(final Collection<? super ChangeUri> changerList,
			final String packageName,
			final EnumForeignCamerasAndroid country,
			final Class<? extends ChangeUri> changerClass) {
		if (isValid(packageName, country)) {
			addToList(changerList, createChangeUri(changerClass));
		}
	}

	/**
	 * Shorthand for entries without a value: the key is stored mapped to null.
	 */
	private static void add(final Map<String, String> changeRef,
			final String packageName,
			final EnumForeignCamerasAndroid country,
			final String key) {
		add(changeRef, packageName, country, key, null);
	}

	/**
	 * Tests each country separately and puts the pair for every match. A package matching both
	 * countries repeats an identical put, which leaves one entry.
	 */
	private static void add(final Map<String, String> changeRef,
			final String packageName,
			final EnumForeignCamerasAndroid country,
			final EnumForeignCamerasAndroid country2,
			final String key, final String value) {
		add(changeRef, packageName, country, key, value);
		add(changeRef, packageName, country2, key, value);
	}

	/**
	 * Same per-country repetition as the two-country overload, spread over three constants.
	 */
	private static void add(final Map<String, String> changeRef,
			final String packageName,
			final EnumForeignCamerasAndroid country,
			final EnumForeignCamerasAndroid country2,
			final EnumForeignCamerasAndroid country3,
			final String key,
			final String value) {
		add(changeRef, packageName, country, key, value);
		add(changeRef, packageName, country2, key, value);
		add(changeRef, packageName, country3, key, value);
	}

	/**
	 * Same per-country repetition over four constants. The only caller uses it for US plus three
	 * states.
	 */
	private static void add(final Map<String, String> changeRef,
			final String packageName,
			final EnumForeignCamerasAndroid country,
			final EnumForeignCamerasAndroid country2,
			final EnumForeignCamerasAndroid country3,
			final EnumForeignCamerasAndroid country4,
			final String key, final String value) {
		add(changeRef, packageName, country, key, value);
		add(changeRef, packageName, country2, key, value);
		add(changeRef, packageName, country3, key, value);
		add(changeRef, packageName, country4, key, value);
	}

	/**
	 * All map overloads end here. The map is only ever put into, never cleared, so earlier entries
	 * survive unless the same key is put again. The wildcard lets callers pass a map whose value
	 * type is a supertype of String.
	 */
	private static void add(final Map<String, ? super String> changeRef,
			final String packageName,
			final EnumForeignCamerasAndroid country,
			final String key,
			final String value) {
		if (isValid(packageName, country)) {
			changeRef.put(key, value);
		}
	}

	// The worldwide package accepts the settings of every country.
	private static boolean isValid(final String packageName, final EnumForeignCamerasAndroid country) {
		// country is dereferenced before the worldwide test, so a null country throws
		// NullPointerException. Every caller here passes enum constants.
		return equalsPackage(country.getPackageName(), packageName) || equalsPackage(WORLDWIDE.getPackageName(), packageName);
	}

	/**
	 * Requires an accessible no-argument constructor. An exception thrown inside the constructor
	 * arrives wrapped as InvocationTargetException. Each of the four caught reflection failures is
	 * sent to bugHandler as an event and becomes null, which addToList then skips.
	 */
	private ChangeUri createChangeUri(final Class<? extends ChangeUri> changerClass) {
		ChangeUri changer;
		try {
			changer = changerClass.getDeclaredConstructor().newInstance();
		} catch (final IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException exception) {
			bugHandler.sendExceptionAsEvent(exception);
			changer = null;
		}
		return changer;
	}

	private static void addCheckUri(List<CheckUri> checkerList,
			final String packageName,
			Class<? extends CheckUri> checkerClass,
			final EnumForeignCamerasAndroid... countries) {
		for (final EnumForeignCamerasAndroid enumForeignCamerasAndroid : countries) {
			if (isValid(packageName, enumForeignCamerasAndroid)) {
				final CheckUri check = createCheckUri(checkerClass);
				checkerList.add(check);
				return;
			}
		}
	}

	/**
	 * Same reflection path as createChangeUri, but failures are silently swallowed, since this
	 * static method has no bugHandler. The null start value is what gets returned in that case.
	 */
	private static CheckUri createCheckUri(Class<? extends CheckUri> checkerClass) {
		CheckUri checker = null;
		try {
			checker = checkerClass.getDeclaredConstructor().newInstance();
		} catch (final IllegalAccessException | InstantiationException | NoSuchMethodException | InvocationTargetException ignored) {
		}
		return checker;
	}

	/**
	 * Protected, so instances come from subclasses. The handler is stored as given and is used
	 * only when a changer class fails to instantiate.
	 */
	protected ControlCamerasConfigurationDetails(final BugHandler bugHandler) {
		this.bugHandler = bugHandler;
	}
}
