/*
 * Decides whether the device looks rooted from a rule set delivered as an uppercase-hex payload,
 * whose leading 256 hex characters are checked as a signature over the rest against the embedded
 * public key. The rest is then decrypted, with a key derived from the two key parts and the fixed
 * IV, into an XML document. checkRootStatus runs these steps in order and then calls each
 * detector, each of which reads its own rule list from that XML through queryXmlList, parseXmlMap
 * or queryXmlString, and the first detector that matches ends the run. Every helper re-parses the
 * XML text from scratch, so detectors share no parsed state. Outcomes are reported as CryptoResult
 * codes rather than thrown exceptions.
 */
package app.solleza;

import app.barcode.ViewInflater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Environment;

import b3.g_2;
import b3.h_2;
import b3.j_2;
import b3.k_2;
import b3.m_2;
import b3.n_2;
import b3.o_2;
import b3.p_2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import je.b1_2;
import je.c0_2;
import je.d2;
import je.f1_2;
import je.g2_2;
import je.h1_2;
import je.l2;
import je.m0_2;
import je.m1_2;
import je.o2_2;
import je.p1_2;
import je.q0_2;
import je.q_2;
import je.s1_2;
import je.t0;
import je.t1;
import je.u_2;
import je.v_2;
import je.w1_2;
import je.x1_2;
import je.y_2;
import je.z0_2;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import u2.b_2;
import u2.d_2;
import u2.e_2;
import u2.f_2;
import u2.i_2;
import u2.l_2;

import app.core2.AmountFormatter;
import crypto.CryptoUtils;
import app.crypto.model.CryptoResult;

/**
 * Every member is static; the key and IV arrays are public and mutable, so anything that writes
 * into them changes what every later verifySignature or decryptPayload call uses.
 */
public final class RootChecker {

	// first part of public key
	public static byte[] publicKeyPart1 = new byte[]{
		48, -127, -97, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5, 0, 3, -127, -115, 0, 48, -127, -119, 2, -127, -127, 0,-80, -75, 75, 30, 27, -6, -65, 92, -85, 51, -82
	};

	// second part of public key
	public static byte[] publicKeyPart2 = new byte[]{
		-51, -24, 64, -124, -65, 35, -65, 67, 47, 51, -74, -26, -67, 87, 45, 62, -127, -4, -19, -102, 65, 96, 1, 80, 104, 87, 68, 104, -53, -56, -11, 116, 102, 102, 48, 60, 58, 92, -71, -78
	};

	// third part of public key
	public static byte[] publicKeyPart3 = new byte[]{
		-6, -19, -105, 76, 104, -34, -110, -74, 39, 63, -71, 96, -92, 19, -10, -10, 3, 60, -60, 111, -15, 9, 38, 53, -103, -19, 25, -19, 95, -89, 38, -28, -51, -20, 62, -93, 6, -106, -105, 86
	};

	// Fourth part of public key
	public static byte[] publicKeyPart4 = new byte[]{
		-7, 101, 127, 117, 95, 105, 69, 18, -78, -54, 38, -88, -124, 117, 19, -45, -20, -85, -35, -35, -86, -44, -67, -103, 104, -102, -53, -21, -9, -84, -8, -45, 114, -54, 85, 84, -97, 2, 3, 1, 0, 1
	};

	// first part of decrypt key
	public static byte[] decryptKeyPart1 = new byte[32];

	// second part of decrypt key
	public static byte[] decryptKeyPart2 = new byte[16];

	// decrypt iv
	public static byte[] decryptIv = new byte[]{
		58, 44, 99, -124, 114, -48, -109, -112, -113, -9, 90, 84, -50, -59, 99, 64
	};

	// query xml string
	public static String queryXmlString(String xml, String path) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// A fresh parser and XPath object are built on each call; the expression is evaluated as a
		// string, so a path that matches nothing yields an empty string instead of null.
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document document = builder.parse(new InputSource(new StringReader(xml)));
		XPath xpath = XPathFactory.newInstance().newXPath();
		return (String) xpath.compile(path).evaluate(document, XPathConstants.STRING);
	}

	/**
	 * Returns the numeric entry names of one fixed directory as integers, or an empty list when
	 * that directory can't be listed.
	 */
	public static ArrayList<Integer> listProcessIds() {

		ArrayList<Integer> processes = new ArrayList<Integer>();
		// Each entry is XORed with its index and two constants to build the directory path.
		int[] obfArray = new int[]{0x86, 0xd8, 0xd9, 0xc5, 0xce};
		byte[] byteArray = new byte[5];
		for (int i=0; i<5; i++) byteArray[i] = (byte) (obfArray[i] ^ i ^ 0xe7 ^ 0x4e);
		File dir = new File(new String(byteArray));
		// An unreadable or missing directory gives an empty list, so hasSuspiciousProcess then has
		// no process to inspect and returns false.
		if (!dir.canRead() || !dir.isDirectory())
			return processes;
		for (File file : dir.listFiles()) {
			String fileName = file.getName();
			// matches() must cover the whole name, so "1234" is kept and a name with any non-digit
			// is dropped.
			if (fileName.matches("^[0-9]*"))
				processes.add(Integer.valueOf(fileName));
		}
		return processes;
	}

	/**
	 * For each process id, reads a per-process file and reports true when its text starts with any
	 * process-name rule or package rule from the XML, case-insensitively.
	 */
	public static boolean hasSuspiciousProcess(String xml, ArrayList<Integer> processes) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// The file path is prefix + id + suffix; for id 42 that is the prefix, then "42", then the
		// decoded suffix.
		String pathPrefix = AmountFormatter.processDirPrefix();
		byte[] byteArray = new byte[8];
		int[] obfArray = new int[]{0x2f, 0x63, 0x71, 0x6a, 0x6c, 0x71, 0x6e, 0x69};
		// Minus binds tighter than XOR, so each byte is (value - i) ^ i.
		for (int i=0; i<8; i++) byteArray[i] = (byte) (obfArray[i] - i ^ i);
		String pathSuffix = new String(byteArray);
		byte[] byteArray2 = new byte[37];
		int[] obfArray2 = new int[]{0x2f, 0x52, 0x6f, 0x6f, 0x74, 0x44, 0x65, 0x74, 0x65, 0x63, 0x74, 0x69, 0x6f, 0x6e, 0x2f, 0x41, 0x6e, 0x64, 0x72, 0x6f, 0x69, 0x64, 0x2f, 0x70, 0x72, 0x6f, 0x63, 0x65, 0x73, 0x73, 0x65, 0x73, 0x2f, 0x6e, 0x61, 0x6d, 0x65};
		for (int i=0; i<37; i++) byteArray2[i] = (byte) obfArray2[i];

		// The package rules are the same list hasSuspiciousPackage and hasSuspiciousStackTrace
		// use, so a package prefix is matched against running processes too.
		ArrayList<String> processNames = queryXmlList(xml, new String(byteArray2));
		ArrayList<String> packageNames = queryXmlList(xml, AmountFormatter.packagesXPath());

		for (Integer process : processes) {
			try {
				File procFile = new File(pathPrefix + process + pathSuffix);
				if (!procFile.canRead() || !procFile.isFile())
					continue;
				StringBuilder cmdline = new StringBuilder();
				BufferedReader frd = new BufferedReader(new FileReader(procFile));
				try {
					String str;
					// Lines are joined with no separator, so a multi-line file becomes one string
					// before the prefix test.
					while ((str = frd.readLine()) != null)
						cmdline.append(str);
				} finally {
					frd.close();
				}
				// Locale.US keeps lowercasing independent of the device locale; both the file text
				// and every rule are lowered the same way.
				String str2 = cmdline.toString().toLowerCase(Locale.US);
				if (str2.length() == 0)
					continue;
				// A prefix test: with a rule "com.example", a process text of
				// "com.example.tool:svc" matches.
				for (String name : processNames)
					if (str2.startsWith(name.toLowerCase(Locale.US)))
						return true;
				for (String name : packageNames)
					if (str2.startsWith(name.toLowerCase(Locale.US)))
						return true;
			} catch (IOException e) {
				// A read failure on one process only skips that id; the remaining ids are still
				// checked.
				continue;
			}
		}

		return false;
	}

	// check suspicious permission
	public static boolean hasSuspiciousPermission(Context context, String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// The table is copied byte for byte into the XPath expression that selects the permission
		// rules.
		byte[] byteArray = new byte[39];
		int[] obfArray = new int[]{0x2f, 0x52, 0x6f, 0x6f, 0x74, 0x44, 0x65, 0x74, 0x65, 0x63, 0x74, 0x69, 0x6f, 0x6e, 0x2f, 0x41, 0x6e, 0x64, 0x72, 0x6f, 0x69, 0x64, 0x2f, 0x70, 0x65, 0x72, 0x6d, 0x69, 0x73, 0x73, 0x69, 0x6f, 0x6e, 0x73, 0x2f, 0x6e, 0x61, 0x6d, 0x65};
		for (int i=0; i<39; i++) byteArray[i] = (byte) obfArray[i];

		ArrayList<String> suspiciousPermissions = queryXmlList(xml, new String(byteArray));

		// Walks every installed application and asks for the permissions each one declares; a name
		// must equal a rule exactly to match.
		for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
			try {
				PermissionInfo[] perminfos = context.getPackageManager().getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).permissions;
				// A package that declares no permissions leaves this array null, and the loop's
				// failure is swallowed by the catch, so that package is simply skipped, as is one
				// whose lookup fails.
				for (PermissionInfo perm : perminfos)
					if (suspiciousPermissions.contains(perm.name))
						return true;
			} catch (Exception ini) {}
		}

		return false;
	}

	/**
	 * Returns the text content of every node the expression selects, in document order; no match
	 * gives an empty list, and malformed XML or a bad expression throws.
	 */
	public static ArrayList queryXmlList(String xml, String expression) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		ArrayList list = new ArrayList();
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document document = builder.parse(new InputSource(new StringReader(xml)));
		XPath xpath = XPathFactory.newInstance().newXPath();
		NodeList nodes = (NodeList) xpath.compile(expression).evaluate(document, XPathConstants.NODESET);
		for (int i = 0; i < nodes.getLength(); i++) list.add(nodes.item(i).getTextContent());
		return list;
	}

	/**
	 * Reports true when any property named as a key in the XML rules has exactly the value given
	 * for it.
	 */
	public static boolean checkSystemPropertyEquals(Context context, String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		Method getter = null;
		Class propsClass = null;

		try {
			// The properties class and its one-String getter are looked up reflectively; any
			// failure leaves both null.
			propsClass = context.getClassLoader().loadClass(AmountFormatter.propertiesClassName());
			getter = propsClass.getMethod(AmountFormatter.propertyGetterName(), String.class);
		} catch (Exception ini) {}

		int[] obfArray = new int[]{0x1f, 0xe5, 0x9f, 0x9f, 0xa9, 0xc9, 0x8b, 0xa9, 0x8b, 0x87, 0xa9, 0x93, 0x9f, 0x9d, 0x1f, 0xc3, 0x9d, 0x89, 0xa5, 0x9f, 0x93, 0x89, 0x1f, 0xa7, 0xb3, 0xa7, 0xa9, 0x8b, 0x9b, 0xe1, 0xa5, 0x9f, 0xa1, 0x8b, 0xa5, 0xa9, 0x93, 0x8b, 0xa7, 0x1f, 0xa1, 0xa5, 0x9f, 0xa1, 0x8b, 0xa5, 0xa9, 0xb3};
		byte[] byteArray = new byte[48];
		// Each entry is rotated right by one bit within its low byte and then XORed with a
		// constant to build the XPath expression.
		for (int i=0; i<48; i++) byteArray[i] = (byte) (((((obfArray[i] & 0xff) >> 1) | (obfArray[i] << 7)) & 0xff) ^ 0xa0);

		HashMap systemProperties = parseXmlMap(xml, new String(byteArray));
		Set systemPropertiesKeys = systemProperties.keySet();

		for (Object systemPropertyKey : systemPropertiesKeys) {
			// With no getter every key is skipped, so the method returns false rather than
			// failing.
			if (propsClass == null || getter == null)
				continue;
			try {
				// The getter is static, so the receiver passed to invoke is ignored; any failure
				// or a non-String result skips this key.
				String systemProperty = (String) getter.invoke(propsClass, systemPropertyKey);
				String rule = (String) systemProperties.get(systemPropertyKey);
				// Exact match only: a rule value "1" matches a property of "1" but not of "10".
				if (rule != null && rule.equals(systemProperty))
					return true;
			} catch (Exception e) {
				continue;
			}
		}
		return false;
	}

	/**
	 * Runs each command named as a key in the XML and reports true when its exit code, as a
	 * decimal string, equals the value stored for it.
	 */
	public static boolean runSuspiciousCommands(String xml) throws IOException, InterruptedException, ParserConfigurationException, XPathExpressionException, SAXException {

		byte[] byteArray = new byte[39];
		int[] obfArray = new int[]{0x2f, 0x53, 0x71, 0x72, 0x78, 0x49, 0x6b, 0x7b, 0x6d, 0x6c, 0x7e, 0x74, 0x7b, 0x7b, 0x3d, 0x50, 0x7e, 0x75, 0x84, 0x82, 0x7d, 0x79, 0x45, 0x7a, 0x87, 0x86, 0x87, 0x7c, 0x8a, 0x81, 0x91, 0x4e, 0x83, 0x90, 0x8f, 0x90, 0x85, 0x93, 0x8a};
		for (int i=0; i<39; i++) byteArray[i] = (byte) (obfArray[i] - i);

		HashMap commands = parseXmlMap(xml, new String(byteArray));
		Set commandKeys = commands.keySet();

		for (Object command : commandKeys) {
			try {
				// Runtime.exec(String) splits the line on whitespace and starts the program
				// directly, with no shell to expand pipes or quotes.
				Process process = Runtime.getRuntime().exec((String)command);
				// Closing the child's input means a command that reads input sees end-of-file
				// instead of waiting.
				process.getOutputStream().close();
				// Output and error are read to the end before waitFor, since a child that fills an
				// unread pipe can stall and never exit.
				drain(process.getInputStream());
				drain(process.getErrorStream());
				process.waitFor();
				// An exit status of 1 becomes "1", which matches a rule value of "1".
				String exitValue = Integer.toString(process.exitValue());
				String rule = (String) commands.get(command);
				if (rule != null && rule.equals(exitValue))
					return true;
			} catch (IOException e) {
				// A command that can't be started is skipped, and the remaining commands still
				// run. InterruptedException propagates to the caller.
				continue;
			}
		}

		return false;
	}

	/**
	 * Reads the stream to its end, discarding the bytes, and closes it even when a read fails.
	 */
	private static void drain(InputStream in) throws IOException {
		byte[] buf = new byte[1024];
		try {
			while (in.read(buf) != -1) {}
		} finally {
			in.close();
		}
	}

	/**
	 * Builds a key-to-value map from the selected nodes, each of which supplies one pair from its
	 * element children.
	 */
	public static HashMap parseXmlMap(String xml, String expression) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document document = builder.parse(new InputSource(new StringReader(xml)));
		XPath xpath = XPathFactory.newInstance().newXPath();
		NodeList nodes = (NodeList) xpath.compile(expression).evaluate(document, XPathConstants.NODESET);
		HashMap map = new HashMap();

		for (int i = 0; i < nodes.getLength(); i++) {
			NodeList nodelist = nodes.item(i).getChildNodes();
			// A node with no element children keeps both defaults, so it maps "" to "".
			String key = "";
			String key_value = "";

			// the first element child is the key, any later one the value
			Boolean flag = true;
			// Text and comment children are ignored; with three element children the first gives
			// the key and the last gives the value, as each later one overwrites the one before.
			for (int x = 0; x < nodelist.getLength(); x++) {
				Node node = nodelist.item(x);
				if (node instanceof Element) {
					Element e = (Element) node;
					if (flag) {
						key = e.getTextContent().trim();
						flag = false;
					} else {
						key_value = e.getTextContent().trim();
					}
				}
			}
			// A key that appears in two nodes keeps only the later node's value; HashMap iteration
			// gives callers no fixed key order.
			map.put(key, key_value);
		}

		return map;
	}

	// check system property contains
	public static boolean checkSystemPropertyContains(Context context, String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// Same reflective lookup as checkSystemPropertyEquals; if it fails, every key is skipped
		// and the result is false.
		Method getter = null;
		Class propsClass = null;

		try {
			propsClass = context.getClassLoader().loadClass(AmountFormatter.propertiesClassName());
			getter = propsClass.getMethod(AmountFormatter.propertyGetterName(), String.class);
		} catch (Exception ini) {}

		int[] obfArray = new int[]{0x3c, 0xf, 0xfc, 0xfc, 0xf5, 0x25, 0x6, 0xf5, 0x6, 0x0, 0xf5, 0xfa, 0xfc, 0xfb, 0x3c, 0x22, 0xfb, 0x5, 0xef, 0xfc, 0xfa, 0x5, 0x3c, 0xf0, 0xea, 0xf0, 0xf5, 0x6, 0xfe, 0x11, 0xef, 0xfc, 0xf1, 0x6, 0xef, 0xf5, 0xfa, 0x6, 0xf0, 0x20, 0xfc, 0xfb, 0xf5, 0x6, 0xfb, 0xf5, 0xf0, 0x3c, 0xf1, 0xef, 0xfc, 0xf1, 0x6, 0xef, 0xf5, 0xea};
		byte[] byteArray = new byte[56];
		// Each entry has the difference between two character constants applied and is then XORed
		// with a third to build the XPath expression.
		for (int i=0; i<56; i++) byteArray[i] = (byte) (((obfArray[i] - '#' + '<')) ^ 'z');

		HashMap systemProperties = parseXmlMap(xml, new String(byteArray));
		Set systemPropertiesKeys = systemProperties.keySet();

		for (Object systemPropertyKey : systemPropertiesKeys) {
			if (propsClass == null || getter == null)
				continue;
			try {
				String systemProperty = (String) getter.invoke(propsClass, systemPropertyKey);
				String rule = (String) systemProperties.get(systemPropertyKey);
				// A substring test instead of equality; a null property value throws inside the
				// try and that key is skipped.
				if (rule != null && systemProperty.contains(rule))
					return true;
			} catch (Exception e) {
				continue;
			}
		}
		return false;
	}

	// check suspicious paths
	public static boolean hasSuspiciousPaths(String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// The table is copied byte for byte into the expression selecting paths that must not be
		// writable.
		byte[] byteArray = new byte[48];
		int[] obfArray = new int[]{0x2f, 0x52, 0x6f, 0x6f, 0x74, 0x44, 0x65, 0x74, 0x65, 0x63, 0x74, 0x69, 0x6f, 0x6e, 0x2f, 0x41, 0x6e, 0x64, 0x72, 0x6f, 0x69, 0x64, 0x2f, 0x64, 0x69, 0x72, 0x65, 0x63, 0x74, 0x6f, 0x72, 0x69, 0x65, 0x73, 0x2f, 0x77, 0x72, 0x69, 0x74, 0x61, 0x62, 0x6c, 0x65, 0x2f, 0x70, 0x61, 0x74, 0x68};
		for (int i=0; i<48; i++) byteArray[i] = (byte) (obfArray[i]);

		ArrayList<String> suspiciousPaths = queryXmlList(xml, new String(byteArray));
		for (String seekPath : suspiciousPaths) {
			File path = new File(seekPath);
			// Any listed path that exists and can be written by this process counts as a match.
			if (path.exists() && path.canWrite())
				return true;
		}

		// A second expression, built by adding a character constant to each entry, selects paths
		// that must not even be readable.
		byteArray = new byte[48];
		obfArray = new int[]{0xc7, 0xea, 0x7, 0x7, 0xc, 0xdc, 0xfd, 0xc, 0xfd, 0xfb, 0xc, 0x1, 0x7, 0x6, 0xc7, 0xd9, 0x6, 0xfc, 0xa, 0x7, 0x1, 0xfc, 0xc7, 0xfc, 0x1, 0xa, 0xfd, 0xfb, 0xc, 0x7, 0xa, 0x1, 0xfd, 0xb, 0xc7, 0xa, 0xfd, 0xf9, 0xfc, 0xf9, 0xfa, 0x4, 0xfd, 0xc7, 0x8, 0xf9, 0xc, 0x0};
		for (int i=0; i<48; i++) byteArray[i] = (byte) (obfArray[i] + 'h');

		ArrayList<String> readablePaths = queryXmlList(xml, new String(byteArray));
		for (String seekPath : readablePaths) {
			File path = new File(seekPath);
			if (path.exists() && path.canRead())
				return true;
		}

		return false;
	}

	// check suspicious files
	public static boolean hasSuspiciousFiles(String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// Reports true when a file named by one of the XML path patterns, or a numbered variant of
		// it, exists.
		byte[] byteArray = new byte[33];
		int[] obfArray = new int[]{0x2f, 0x53, 0x6d, 0x6c, 0x70, 0x41, 0x63, 0x73, 0x6d, 0x6a, 0x7e, 0x62, 0x63, 0x63, 0x21, 0x4e, 0x7e, 0x75, 0x60, 0x7c, 0x7d, 0x71, 0x39, 0x71, 0x71, 0x75, 0x7f, 0x68, 0x33, 0x6d, 0x7f, 0x6b, 0x48};
		// Each entry is XORed with its index to build the expression.
		for (int i=0; i<33; i++) byteArray[i] = (byte) (obfArray[i] ^ i);

		ArrayList<String> patterns = queryXmlList(xml, new String(byteArray));
		byte[] byteArray2 = new byte[4];
		int[] obfArray2 = new int[]{0x69, 0x9c, 0xab, 0xa6};
		// A character constant is subtracted from each entry to build the four-character suffix
		// that triggers the numbered-variant search.
		for (int i=0; i<4; i++) byteArray2[i] = (byte) (obfArray2[i] - ';');
		String suffix = new String(byteArray2);

		for (String pattern : patterns) {
			// file
			String[] sp = pattern.split("\\/");
			// The last "/" segment with every "*" removed is the file name: "/a/b/tool" gives
			// "tool".
			String fileName = sp[sp.length-1].replace("*", "");
			// path
			String filePath = pattern.substring(0, pattern.length() - (fileName.length() + 1));
			File path = new File(filePath);

			// A pattern whose directory is absent is skipped without any file test.
			if (!path.exists())
				continue;
			File file = new File(path, fileName);
			if (file.exists())
				return true;

			// Only names ending in the suffix get variants, numbered 1 to 10.
			if (fileName.endsWith(suffix)) {
				for (int i=1; i<=10; i++) {
					// For a name "base" + suffix this tries "base-1" + suffix up to "base-10" +
					// suffix; replace changes every occurrence of the suffix.
					file = new File(path, fileName.replace(suffix, "-" + i + suffix));
					if (file.exists())
						return true;
				}
			}
		}

		return false;
	}


	// check test keys build
	public static boolean hasTestKeysBuild(String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// Each entry has a constant subtracted to build the expression selecting the build-tag
		// rules.
		byte[] byteArray = new byte[38];
		int[] obfArray = new int[]{0x40, 0x63, 0x80, 0x80, 0x85, 0x55, 0x76, 0x85, 0x76, 0x74, 0x85, 0x7a, 0x80, 0x7f, 0x40, 0x52, 0x7f, 0x75, 0x83, 0x80, 0x7a, 0x75, 0x40, 0x81, 0x83, 0x80, 0x81, 0x76, 0x83, 0x85, 0x7a, 0x76, 0x84, 0x40, 0x7f, 0x72, 0x7e, 0x76};
		for (int i=0; i<38; i++) byteArray[i] = (byte) (obfArray[i] - 0x11);

		ArrayList<String> testKeyBuilds = queryXmlList(xml, new String(byteArray));
		String phoneTAGS = Build.TAGS;

		// Build.TAGS must equal a rule exactly; a tag string that only contains a rule does not
		// match.
		return testKeyBuilds.contains(phoneTAGS);
	}

	/**
	 * Decrypts the part of the payload after the 256-character signature and returns either the
	 * decrypt result or the failing key-derivation result.
	 */
	public static CryptoResult decryptPayload(String hexPayload) {

		// The parts are passed as part 2 then part 1; swapping them would derive a different key.
		CryptoResult mSecretKey = CryptoUtils.deriveKey(decryptKeyPart2, decryptKeyPart1);
		if (mSecretKey.code != 0)
			return mSecretKey;

		// Relies on checkRootStatus having checked the length first, since substring(256) throws
		// on a shorter string.
		byte[] payload = CryptoUtils.hexToBytes(hexPayload.substring(256));
		// The two byte arguments, the derived key and the fixed IV are passed as given to the
		// decrypt call.
		return CryptoUtils.aesDecrypt((byte) 3, (byte) 3, (byte[])mSecretKey.value, decryptIv, payload);
	}

	// verifies the first 256 hex characters as a signature over the rest, using the embedded public key
	public static boolean verifySignature(String hexPayload) throws IOException {

		// encryptedDigest holds the signed message, the text after character 256, and digestBlock
		// holds the signature from the first 256 characters.
		byte[] encryptedDigest = CryptoUtils.hexToBytes(hexPayload.substring(256));
		byte[] digestBlock = CryptoUtils.hexToBytes(hexPayload.substring(0, 256));

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The four parts are written in order 1 to 4; the key only parses from that exact
		// concatenation.
		stream.write(publicKeyPart1);
		stream.write(publicKeyPart2);
		stream.write(publicKeyPart3);
		stream.write(publicKeyPart4);

		// The key bytes are parsed, and the branches below each build pubKey after comparing
		// keyAlgo.a against fixed identifiers.
		t1 keyPrimitive = t1.k(stream.toByteArray());
		b3.a_2 verifyKey = null;
		s1_2 info;
		if ((Object) keyPrimitive instanceof s1_2) {
			info = (s1_2) (Object) keyPrimitive;
		} else if (keyPrimitive != null) {
			x1_2 sequence = x1_2.w(keyPrimitive);
			info = new s1_2(sequence);
		} else {
			info = null;
		}
		h1_2 keyAlgo = info.a;
		b3.a_2 pubKey;

		if (keyAlgo.a.equals(c0_2.a) || keyAlgo.a.equals(w1_2.b)) {

			t1 keyValue = info.k();
			m0_2 key;
			if ((Object) keyValue instanceof m0_2) {
				key = (m0_2) (Object) keyValue;
			} else if (keyValue != null) {
				x1_2 sequence = x1_2.w(keyValue);
				key = new m0_2(sequence);
			} else {
				key = null;
			}
			pubKey = new p_2(key.a, key.b);

		} else if (keyAlgo.a.equals(l_2.T)) {

			t1 keyValue = info.k();
			u2.c dhKey;
			if (keyValue != null && !((Object) keyValue instanceof u2.c)) {
				if (!(keyValue instanceof q0_2)) {
					String message = ViewInflater.newBuilder("Invalid DHPublicKey: ").append(keyValue.getClass().getName()).toString();
					throw new IllegalArgumentException(message);
				}
				q0_2 integerValue = (q0_2) keyValue;
				dhKey = new u2.c(integerValue);
			} else {
				dhKey = (u2.c) (Object) keyValue;
			}
			BigInteger y = dhKey.a.w();
			v_2 para = keyAlgo.b;
			d_2 params;
			if (para instanceof d_2) {
				params = (d_2) para;
			} else if (para != null) {
				x1_2 sequence = x1_2.w(para);
				params = new d_2(sequence);
			} else {
				params = null;
			}
			BigInteger p = params.a.w();
			BigInteger g = params.b.w();
			BigInteger q = params.c.w();
			q0_2 asnj = params.d;
			if ((asnj == null ? null : asnj.w()) != null) {
				q0_2 ast = params.d;
				if (ast != null) {
					ast.w();
				}
			}
			e_2 validation = params.e;
			if (validation != null) {
				validation.a.v();
				validation.b.w().intValue();
			}

			// The length 160 and the 0 are passed as literals rather than read from the key.
			pubKey = new h_2(y, new g_2(p, g, q, 160, 0));

		} else if (keyAlgo.a.equals(c0_2.b)) {

			v_2 para = keyAlgo.b;
			y_2 params;
			if (para instanceof y_2) {
				params = (y_2) para;
			} else if (para != null) {
				x1_2 sequence = x1_2.w(para);
				params = new y_2(sequence);
			} else {
				params = null;
			}
			q0_2 fWrapper = (q0_2) info.k();
			q0_2 lengthValue = params.c;
			BigInteger qVals = (lengthValue == null) ? null : lengthValue.w();
			// l comes from params.c when present and is 0 otherwise.
			int l = (qVals == null) ? 0 : qVals.intValue();
			BigInteger p = params.a.w();
			BigInteger g = params.b.w();
			int cert_length = 160;
			int output_length = cert_length;
			// The output length is l when l is non-zero and below 160, else 160: l = 128 gives
			// 128, l = 0 or l = 200 gives 160.
			if (l != 0)
			{
				if (l < cert_length)
					output_length = l;
			}
			g_2 dhParams = new g_2(p, g, null, output_length, l);
			pubKey = new h_2(fWrapper.x(), dhParams);

		} else if (keyAlgo.a.equals(u_2.b)) {

			v_2 para = keyAlgo.b;
			q_2 params;
			if (para instanceof q_2) {
				params = (q_2) para;
			} else if (para != null) {
				x1_2 sequence = x1_2.w(para);
				params = new q_2(sequence);
			} else {
				params = null;
			}
			BigInteger y = ((q0_2) info.k()).x();
			BigInteger p = params.a.w();
			BigInteger g = params.b.w();
			m_2 elGamalParams = new m_2(p, g);
			pubKey = new n_2(y, elGamalParams);

		} else if (keyAlgo.a.equals(l_2.S) || keyAlgo.a.equals(u_2.a)) {

			q0_2 yPublicKey = (q0_2) info.k();
			v_2 keyAlg = keyAlgo.b;
			j_2 params;

			if (keyAlg != null) {

				t1 paramz = keyAlg.i();
				m1_2 netS;
				if ((Object) paramz instanceof m1_2) {
					netS = (m1_2) (Object) paramz;
				} else if (paramz != null) {
					x1_2 sequence = x1_2.w(paramz);
					netS = new m1_2(sequence);
				} else {
					netS = null;
				}
				BigInteger p = netS.a.w();
				BigInteger q = netS.b.w();
				BigInteger g = netS.c.w();
				params = new j_2(p, q, g);

			} else {
				params = null;
			}

			pubKey = new k_2(yPublicKey.x(), params);

		} else if (keyAlgo.a.equals(l_2.t)) {

			v_2 params = keyAlgo.b;
			f_2 par;
			if (params != null && !(params instanceof f_2)) {
				if (params instanceof t1) {
					t1 paramPrimitive = (t1) params;
					par = new f_2(paramPrimitive);
				} else {
					if (!((Object) params instanceof byte[])) {
						throw new IllegalArgumentException("unknown object in getInstance()");
					}
					try {
						t1 paramPrimitive = t1.k((byte[]) (Object) params);
						par = new f_2(paramPrimitive);
					} catch (Exception e) {
						String message = ViewInflater.newBuilder("unable to parse encoded data: ").append(e.getMessage()).toString();
						throw new IllegalArgumentException(message);
					}
				}
			} else {
				par = (f_2) params;
			}
			t1 foo = par.a;
			b_2 group;

			if (foo instanceof z0_2) {

				z0_2 oid = (z0_2) foo;
				// The identifier is looked up in each of the tables in turn, stopping at the first
				// one that yields a group; if none does, group stays null.
				u2.h_2 holder = (u2.h_2) l2.I.get(oid);

				if (holder == null) {
					group = null;
				} else {
					group = holder.b();
				}

				// fall back through the other named curve tables
				if (group == null) {
					u2.h_2 fallbackHolder = (u2.h_2) u2.a_2.y.get(oid);

					if (fallbackHolder != null) {
						group = fallbackHolder.b();
					} else {
						group = null;
					}

					if (group == null) {
						u2.h_2 otherHolder = (u2.h_2) t0.I.get(oid);

						if (otherHolder == null) {
							group = null;
						} else {
							group = otherHolder.b();
						}
					}

					if (group == null) {
						u2.h_2 otherHolder = (u2.h_2) b1_2.p.get(oid);

						if (otherHolder != null) {
							group = otherHolder.b();
						} else {
							group = null;
						}
					}

					if (group == null) {
						u2.h_2 otherHolder = (u2.h_2) g2_2.b.get(oid);

						if (otherHolder == null) {
							group = null;
						} else {
							group = otherHolder.b();
						}
					}

					if (group == null) {
						u2.h_2 otherHolder = (u2.h_2) o2_2.c_3.get(oid);

						if (otherHolder == null) {
							group = null;
						} else {
							group = otherHolder.b();
						}
					}
				}

				d3.b_2 curve = group.b;
				i_2 point = group.c;
				d3.d_2 decodedPoint;
				// point.c is filled lazily and at most once; the lock keeps two callers sharing
				// the same point from both computing and storing it.
				synchronized (point) {
					if (point.c == null) {
						point.c = point.b.e(point.a.a).k();
					}
					decodedPoint = point.c;
				}
				decodedPoint.k();
			} else {

				BigInteger curvedEncodedPoint = b_2.g;
				if ((Object) foo instanceof b_2) {
					group = (b_2) (Object) foo;
				} else if (foo != null) {
					x1_2 sequence = x1_2.w(foo);
					group = new b_2(sequence);
				} else {
					group = null;
				}
				d3.b_2 curve = group.b;
				i_2 point = group.c;
				d3.d_2 decodedPoint;
				synchronized (point) {
					if (point.c == null) {
						point.c = point.b.e(point.a.a).k();
					}
					decodedPoint = point.c;
				}
				decodedPoint.k();
			}

			byte[] they = info.b.v();
			f1_2 poopi = new d2(they);
			d3.b_2 curve = group.b;
			byte[] encodedPoint = poopi.a;
			i_2 fk = new i_2(curve, encodedPoint);
			synchronized (fk) {
				if (fk.c == null) {
					fk.c = fk.b.e(fk.a.a).k();
				}
			}
			pubKey = new b3.c();

		} else {
			// This RuntimeException is not among the declared checked exceptions, so
			// checkRootStatus turns it into CryptoResult(e) through its general catch.
			throw new RuntimeException("algorithm identifier in key not recognised");
		}

		// The flag d is cleared here and tested again after the message is fed, where a set value
		// aborts.
		c3.a_2 signer = new c3.a_2(new w2.c());
		signer.d = false;
		if ((Object) pubKey instanceof o_2) {
			o_2 wrapped = (o_2) (Object) pubKey;
		} else {
			verifyKey = pubKey;
		}
		// Throws with the message given when verifyKey's flag a is set.
		if (verifyKey.a)
			throw new IllegalArgumentException("verification requires public key");
		// The state is reset before the message bytes are fed, so nothing from an earlier use
		// leaks into this digest.
		signer.c.reset();
		signer.a.a(pubKey);

		int signatureLength = encryptedDigest.length;
		signer.c.c(signatureLength, encryptedDigest);

		if (signer.d)
			throw new IllegalStateException("RSADigestSigner not initialised for verification");

		// A buffer sized by signer.c.a() receives the finished digest.
		int digestLength = signer.c.a();
		byte[] digestFromSign = new byte[digestLength];
		signer.c.b(digestFromSign);

		boolean valid = false;
		byte[] digest_returned;
		byte[] expectedEncoding;

		try {

			// Any failure while processing the signature block or building the expected encoding
			// counts as an invalid signature, not an error.
			digest_returned = signer.a.b(digestBlock.length, digestBlock);
			h1_2 identifier = signer.b;
			// The expected encoding pairs signer.b with the computed digest and is produced with
			// "DER".
			expectedEncoding = new p1_2(identifier, digestFromSign).j("DER");

		} catch (Exception e) {
			return valid;
		}

		// Equal lengths are compared in one call.
		if (digest_returned.length == expectedEncoding.length) {
			valid = i3.a_2.d(digest_returned, expectedEncoding);
		} else if (digest_returned.length == expectedEncoding.length - 2) {
			int digLen = digest_returned.length - digestLength - 2;
			int offset = expectedEncoding.length - digestLength - 2;
			expectedEncoding[1] -= 2;
			expectedEncoding[3] -= 2;

			// Differences are OR-accumulated with no early exit, so every byte is visited whatever
			// the first mismatch.
			int nonEqual = 0;
			for (int i = 0; i < digestLength; i++) {
				nonEqual |= digest_returned[digLen + i] ^ expectedEncoding[offset + i];
			}

			for (int i = 0; i < digLen; i++) {
				nonEqual |= digest_returned[i] ^ expectedEncoding[i];
			}
			valid = (0 == nonEqual) ? true : false;

		} else {
			// Any other length leaves valid false.
			i3.a_2.d(expectedEncoding, expectedEncoding);
		}

		return valid;
	}

	/**
	 * Validates and unpacks the payload, then runs the detectors; 0 means no detector matched,
	 * each negative code names the step that stopped the run.
	 */
	public static CryptoResult checkRootStatus(Context context, String hexPayload) {

		if (context == null)
			return new CryptoResult(-4607, 3);

		try {
			// The first 256 hex characters are the signature, so anything shorter can't hold one.
			if (hexPayload.length() < 256)
				return new CryptoResult(-4603, 3);

			// The whole string must be uppercase hex; a single lowercase letter gives -4604.
			if (!hexPayload.matches("[0-9A-F]+"))
				return new CryptoResult(-4604, 3);

			if (!verifySignature(hexPayload))
				return new CryptoResult(-4605, 3);

			CryptoResult mCryptoResult = decryptPayload(hexPayload);
			// A decrypt failure returns the same -4605 as a bad signature, so callers can't tell
			// the two apart.
			if (mCryptoResult.code != 0)
				return new CryptoResult(-4605, 3);

			// The decrypted bytes are decoded with the platform default charset.
			String xmlString = new String((byte[])mCryptoResult.value);

			// The rule version must be a number of at least 15; a missing value yields an empty
			// string, which parseInt rejects, and that ends in the general catch.
			int detectionApi = Integer.parseInt(queryXmlString(xmlString, AmountFormatter.versionXPath()));
			if (detectionApi < 15)
				return new CryptoResult(-4606, 3);

			// || stops at the first detector that returns true, so later detectors, including the
			// command runs, never execute once one has matched.
			if (hasSuspiciousStackTrace(xmlString) ||
				hasSuspiciousFiles(xmlString) ||
				hasTestKeysBuild(xmlString) ||
				checkSystemPropertyEquals(context, xmlString) ||
				checkSystemPropertyContains(context, xmlString) ||
				hasSuspiciousPackage(context, xmlString) ||
				hasSuspiciousPaths(xmlString) ||
				runSuspiciousCommands(xmlString) ||
				hasSuspiciousPermission(context, xmlString) ||
				hasSuspiciousProcess(xmlString, listProcessIds()) ||
				hasMagiskManager(context))

				return new CryptoResult(-4601, 3);

		} catch (XPathExpressionException | ParserConfigurationException | SAXException | IOException e) {

			// Parse and I/O failures in any detector also map to -4605.
			return new CryptoResult(-4605, 3);

		} catch (InterruptedException e) {

			// A command wait that is interrupted is returned wrapped in the result rather than
			// rethrown.
			return new CryptoResult(e);

		} catch (Exception e) {

			// Any other failure, including a null payload or an unparseable version, is wrapped in
			// the result.
			return new CryptoResult(e);

		}

		return new CryptoResult(0, 3);
	}

	/**
	 * Reports true when a fixed-named entry exists in the external storage directory or an
	 * installed app's plain label contains a fixed string; it reads no XML rules.
	 */
	public static boolean hasMagiskManager(Context context) {

		File ex = Environment.getExternalStorageDirectory();
		if (!new File(ex, "MagiskManager").exists()) {

			// The flag value is passed to getInstalledApplications as given.
			for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(9344)) {
				// nonLocalizedLabel is null for apps whose label comes from a resource, so only
				// plain-string labels are tested.
				if (app.nonLocalizedLabel != null && app.nonLocalizedLabel.toString().contains("Magisk"))
					return true;
			}

			return false;

		} else {
			return true;
		}
	}

	// check suspicious package
	public static boolean hasSuspiciousPackage(Context context, String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// Matches installed package names against the same package rules that the process and
		// stack checks use.
		ArrayList<String> suspiciousPkg = queryXmlList(xml, AmountFormatter.packagesXPath());

		for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
			for (String pkg : suspiciousPkg) {
				// Unlike the process check, this prefix test is case-sensitive.
				if (app.packageName.startsWith(pkg))
					return true;
			}
		}

		return false;

	}

	// check suspicious stack trace
	public static boolean hasSuspiciousStackTrace(String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// Reports true when any class on the current thread's stack starts with a package rule.
		ArrayList<String> prefixes = queryXmlList(xml, AmountFormatter.packagesXPath());
		// The frames include this method and every caller above it, so a matching class anywhere
		// in the call chain counts.
		for (StackTraceElement elem : Thread.currentThread().getStackTrace()) {
			for (String prefix : prefixes) {
				if (elem.getClassName().startsWith(prefix))
					return true;
			}
		}

		return false;
	}

}
