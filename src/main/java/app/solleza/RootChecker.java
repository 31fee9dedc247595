package app.solleza;

import app.barcode.ViewInflater;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Environment;


import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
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


import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;


import app.core2.AmountFormatter;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.signers.RSADigestSigner;
import org.bouncycastle.crypto.util.PublicKeyFactory;
import crypto.CryptoUtils;
import app.crypto.model.CryptoResult;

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

		// A STRING evaluation yields the empty string, not null, when the path matches nothing.
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document document = builder.parse(new InputSource(new StringReader(xml)));
		XPath xpath = XPathFactory.newInstance().newXPath();
		return (String) xpath.compile(path).evaluate(document, XPathConstants.STRING);
	}

	/**
	 * Collects the names of all-digit entries in the directory. Returns an empty list when the
	 * directory can't be read or isn't a directory.
	 */
	public static ArrayList<Integer> listProcessIds() {

		ArrayList<Integer> processes = new ArrayList<Integer>();
		int[] obfArray = new int[]{0x86, 0xd8, 0xd9, 0xc5, 0xce};
		byte[] byteArray = new byte[5];
		for (int i=0; i<5; i++) byteArray[i] = (byte) (obfArray[i] ^ i ^ 0xe7 ^ 0x4e);
		File dir = new File(new String(byteArray));
		if (!dir.canRead() || !dir.isDirectory())
			return processes;
		for (File file : dir.listFiles()) {
			String fileName = file.getName();
			if (fileName.matches("^[0-9]*"))
				processes.add(Integer.valueOf(fileName));
		}
		return processes;
	}

	/**
	 * Both name lists are parsed once, before any per-process files are read. A process matches
	 * when its file content starts with any process name or package name.
	 */
	public static boolean hasSuspiciousProcess(String xml, ArrayList<Integer> processes) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		String pathPrefix = AmountFormatter.processDirPrefix();
		byte[] byteArray = new byte[8];
		int[] obfArray = new int[]{0x2f, 0x63, 0x71, 0x6a, 0x6c, 0x71, 0x6e, 0x69};
		for (int i=0; i<8; i++) byteArray[i] = (byte) (obfArray[i] - i ^ i);
		String pathSuffix = new String(byteArray);
		byte[] byteArray2 = new byte[37];
		int[] obfArray2 = new int[]{0x2f, 0x52, 0x6f, 0x6f, 0x74, 0x44, 0x65, 0x74, 0x65, 0x63, 0x74, 0x69, 0x6f, 0x6e, 0x2f, 0x41, 0x6e, 0x64, 0x72, 0x6f, 0x69, 0x64, 0x2f, 0x70, 0x72, 0x6f, 0x63, 0x65, 0x73, 0x73, 0x65, 0x73, 0x2f, 0x6e, 0x61, 0x6d, 0x65};
		for (int i=0; i<37; i++) byteArray2[i] = (byte) obfArray2[i];

		ArrayList<String> processNames = queryXmlList(xml, new String(byteArray2));
		ArrayList<String> packageNames = queryXmlList(xml, AmountFormatter.packagesXPath());

		for (Integer process : processes) {
			try {
				File procFile = new File(pathPrefix + process + pathSuffix);
				// A process whose file is missing or unreadable is skipped instead of failing the
				// whole check.
				if (!procFile.canRead() || !procFile.isFile())
					continue;
				StringBuilder cmdline = new StringBuilder();
				BufferedReader frd = new BufferedReader(new FileReader(procFile));
				String str;
				while ((str = frd.readLine()) != null)
					cmdline.append(str);
				frd.close();
				// Lines are joined without separators, and lowercasing uses Locale.US so the match
				// doesn't depend on the device locale.
				String str2 = cmdline.toString().toLowerCase(Locale.US);
				if (str2.length() == 0)
					continue;
				for (String name : processNames)
					if (str2.startsWith(name.toLowerCase(Locale.US)))
						return true;
				for (String name : packageNames)
					if (str2.startsWith(name.toLowerCase(Locale.US)))
						return true;
			} catch (IOException e) {
				// An IOException for one process moves on to the next one.
				continue;
			}
		}

		return false;
	}

	// check suspicious permission
	public static boolean hasSuspiciousPermission(Context context, String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// Permission names must match exactly and case-sensitively against the permissions each
		// installed package declares. Any exception for a package, including a package that
		// declares none, skips that package.
		byte[] byteArray = new byte[39];
		int[] obfArray = new int[]{0x2f, 0x52, 0x6f, 0x6f, 0x74, 0x44, 0x65, 0x74, 0x65, 0x63, 0x74, 0x69, 0x6f, 0x6e, 0x2f, 0x41, 0x6e, 0x64, 0x72, 0x6f, 0x69, 0x64, 0x2f, 0x70, 0x65, 0x72, 0x6d, 0x69, 0x73, 0x73, 0x69, 0x6f, 0x6e, 0x73, 0x2f, 0x6e, 0x61, 0x6d, 0x65};
		for (int i=0; i<39; i++) byteArray[i] = (byte) obfArray[i];

		ArrayList<String> suspiciousPermissions = queryXmlList(xml, new String(byteArray));

		for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
			try {
				PermissionInfo[] perminfos = context.getPackageManager().getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).permissions;
				for (PermissionInfo perm : perminfos)
					if (suspiciousPermissions.contains(perm.name))
						return true;
			} catch (Exception ini) {}
		}

		return false;
	}

	/**
	 * Returns the text content of each matched node in document order, or an empty list when
	 * nothing matches. The XML is parsed again on every call.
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
	 * If the class or getter lookup fails, both stay null, every key is skipped, and the result is
	 * false.
	 */
	public static boolean checkSystemPropertyEquals(Context context, String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		Method getter = null;
		Class propsClass = null;

		try {
			propsClass = context.getClassLoader().loadClass(AmountFormatter.propertiesClassName());
			getter = propsClass.getMethod(AmountFormatter.propertyGetterName(), String.class);
		} catch (Exception ini) {}

		int[] obfArray = new int[]{0x1f, 0xe5, 0x9f, 0x9f, 0xa9, 0xc9, 0x8b, 0xa9, 0x8b, 0x87, 0xa9, 0x93, 0x9f, 0x9d, 0x1f, 0xc3, 0x9d, 0x89, 0xa5, 0x9f, 0x93, 0x89, 0x1f, 0xa7, 0xb3, 0xa7, 0xa9, 0x8b, 0x9b, 0xe1, 0xa5, 0x9f, 0xa1, 0x8b, 0xa5, 0xa9, 0x93, 0x8b, 0xa7, 0x1f, 0xa1, 0xa5, 0x9f, 0xa1, 0x8b, 0xa5, 0xa9, 0xb3};
		byte[] byteArray = new byte[48];
		for (int i=0; i<48; i++) byteArray[i] = (byte) (((((obfArray[i] & 0xff) >> 1) | (obfArray[i] << 7)) & 0xff) ^ 0xa0);

		HashMap systemProperties = parseXmlMap(xml, new String(byteArray));
		Set systemPropertiesKeys = systemProperties.keySet();

		for (Object systemPropertyKey : systemPropertiesKeys) {
			if (propsClass == null || getter == null)
				continue;
			try {
				String systemProperty = (String) getter.invoke(propsClass, systemPropertyKey);
				String rule = (String) systemProperties.get(systemPropertyKey);
				// An entry with no value element maps to "" and so matches any property that reads
				// as "".
				if (rule != null && rule.equals(systemProperty))
					return true;
			} catch (Exception e) {
				continue;
			}
		}
		return false;
	}

	/**
	 * Each map key is run as a command and waited for. Its exit code is compared as a decimal
	 * string, so exit 0 matches the rule "0". Commands run in HashMap order, not XML order.
	 */
	public static boolean runSuspiciousCommands(String xml) throws IOException, InterruptedException, ParserConfigurationException, XPathExpressionException, SAXException {

		byte[] byteArray = new byte[39];
		int[] obfArray = new int[]{0x2f, 0x53, 0x71, 0x72, 0x78, 0x49, 0x6b, 0x7b, 0x6d, 0x6c, 0x7e, 0x74, 0x7b, 0x7b, 0x3d, 0x50, 0x7e, 0x75, 0x84, 0x82, 0x7d, 0x79, 0x45, 0x7a, 0x87, 0x86, 0x87, 0x7c, 0x8a, 0x81, 0x91, 0x4e, 0x83, 0x90, 0x8f, 0x90, 0x85, 0x93, 0x8a};
		for (int i=0; i<39; i++) byteArray[i] = (byte) (obfArray[i] - i);

		HashMap commands = parseXmlMap(xml, new String(byteArray));
		Set commandKeys = commands.keySet();

		for (Object command : commandKeys) {
			try {
				Process process = Runtime.getRuntime().exec((String)command);
				process.waitFor();
				String exitValue = Integer.toString(process.exitValue());
				String rule = (String) commands.get(command);
				if (rule != null && rule.equals(exitValue))
					return true;
			} catch (IOException e) {
				// A command that can't be started ends the loop, so the remaining commands are
				// never run and the result is false. InterruptedException propagates to the
				// caller.
				break;
			}
		}

		return false;
	}

	/**
	 * Each matched node becomes one entry. The trimmed text of its first element child is the key,
	 * and that of the last later element child is the value; text and comment children are
	 * ignored. A node with no element children adds "" mapped to "", and one with a single element
	 * child maps its key to "". A repeated key keeps the last value, and HashMap iteration does
	 * not follow XML order.
	 */
	public static HashMap parseXmlMap(String xml, String expression) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document document = builder.parse(new InputSource(new StringReader(xml)));
		XPath xpath = XPathFactory.newInstance().newXPath();
		NodeList nodes = (NodeList) xpath.compile(expression).evaluate(document, XPathConstants.NODESET);
		HashMap map = new HashMap();

		for (int i = 0; i < nodes.getLength(); i++) {
			NodeList nodelist = nodes.item(i).getChildNodes();
			String key = "";
			String key_value = "";

			// the first element child is the key, any later one the value
			Boolean flag = true;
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
			map.put(key, key_value);
		}

		return map;
	}

	// check system property contains
	public static boolean checkSystemPropertyContains(Context context, String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		Method getter = null;
		Class propsClass = null;

		try {
			propsClass = context.getClassLoader().loadClass(AmountFormatter.propertiesClassName());
			getter = propsClass.getMethod(AmountFormatter.propertyGetterName(), String.class);
		} catch (Exception ini) {}

		int[] obfArray = new int[]{0x3c, 0xf, 0xfc, 0xfc, 0xf5, 0x25, 0x6, 0xf5, 0x6, 0x0, 0xf5, 0xfa, 0xfc, 0xfb, 0x3c, 0x22, 0xfb, 0x5, 0xef, 0xfc, 0xfa, 0x5, 0x3c, 0xf0, 0xea, 0xf0, 0xf5, 0x6, 0xfe, 0x11, 0xef, 0xfc, 0xf1, 0x6, 0xef, 0xf5, 0xfa, 0x6, 0xf0, 0x20, 0xfc, 0xfb, 0xf5, 0x6, 0xfb, 0xf5, 0xf0, 0x3c, 0xf1, 0xef, 0xfc, 0xf1, 0x6, 0xef, 0xf5, 0xea};
		byte[] byteArray = new byte[56];
		for (int i=0; i<56; i++) byteArray[i] = (byte) (((obfArray[i] - '#' + '<')) ^ 'z');

		HashMap systemProperties = parseXmlMap(xml, new String(byteArray));
		Set systemPropertiesKeys = systemProperties.keySet();

		for (Object systemPropertyKey : systemPropertiesKeys) {
			if (propsClass == null || getter == null)
				continue;
			try {
				String systemProperty = (String) getter.invoke(propsClass, systemPropertyKey);
				String rule = (String) systemProperties.get(systemPropertyKey);
				// This is a substring test, so an empty rule matches any property. A property read
				// as null throws inside the try, and the loop moves on to the next key.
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

		// Paths in the first list count only if writable, those in the second list only if
		// readable.
		byte[] byteArray = new byte[48];
		int[] obfArray = new int[]{0x2f, 0x52, 0x6f, 0x6f, 0x74, 0x44, 0x65, 0x74, 0x65, 0x63, 0x74, 0x69, 0x6f, 0x6e, 0x2f, 0x41, 0x6e, 0x64, 0x72, 0x6f, 0x69, 0x64, 0x2f, 0x64, 0x69, 0x72, 0x65, 0x63, 0x74, 0x6f, 0x72, 0x69, 0x65, 0x73, 0x2f, 0x77, 0x72, 0x69, 0x74, 0x61, 0x62, 0x6c, 0x65, 0x2f, 0x70, 0x61, 0x74, 0x68};
		for (int i=0; i<48; i++) byteArray[i] = (byte) (obfArray[i]);

		ArrayList<String> suspiciousPaths = queryXmlList(xml, new String(byteArray));
		for (String seekPath : suspiciousPaths) {
			File path = new File(seekPath);
			if (path.exists() && path.canWrite())
				return true;
		}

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

		byte[] byteArray = new byte[33];
		int[] obfArray = new int[]{0x2f, 0x53, 0x6d, 0x6c, 0x70, 0x41, 0x63, 0x73, 0x6d, 0x6a, 0x7e, 0x62, 0x63, 0x63, 0x21, 0x4e, 0x7e, 0x75, 0x60, 0x7c, 0x7d, 0x71, 0x39, 0x71, 0x71, 0x75, 0x7f, 0x68, 0x33, 0x6d, 0x7f, 0x6b, 0x48};
		for (int i=0; i<33; i++) byteArray[i] = (byte) (obfArray[i] ^ i);

		ArrayList<String> patterns = queryXmlList(xml, new String(byteArray));
		byte[] byteArray2 = new byte[4];
		int[] obfArray2 = new int[]{0x69, 0x9c, 0xab, 0xa6};
		for (int i=0; i<4; i++) byteArray2[i] = (byte) (obfArray2[i] - ';');
		String suffix = new String(byteArray2);

		for (String pattern : patterns) {
			// file
			String[] sp = pattern.split("\\/");
			String fileName = sp[sp.length-1].replace("*", "");
			// path
			String filePath = pattern.substring(0, pattern.length() - (fileName.length() + 1));
			File path = new File(filePath);

			// A pattern whose directory doesn't exist is skipped without probing any file names.
			if (!path.exists())
				continue;
			File file = new File(path, fileName);
			if (file.exists())
				return true;

			// When the name ends with the suffix, numbered variants are tried too: "x" + suffix
			// leads to "x-1" + suffix through "x-10" + suffix. replace changes every occurrence of
			// the suffix in the name.
			if (fileName.endsWith(suffix)) {
				for (int i=1; i<=10; i++) {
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

		byte[] byteArray = new byte[38];
		int[] obfArray = new int[]{0x40, 0x63, 0x80, 0x80, 0x85, 0x55, 0x76, 0x85, 0x76, 0x74, 0x85, 0x7a, 0x80, 0x7f, 0x40, 0x52, 0x7f, 0x75, 0x83, 0x80, 0x7a, 0x75, 0x40, 0x81, 0x83, 0x80, 0x81, 0x76, 0x83, 0x85, 0x7a, 0x76, 0x84, 0x40, 0x7f, 0x72, 0x7e, 0x76};
		for (int i=0; i<38; i++) byteArray[i] = (byte) (obfArray[i] - 0x11);

		ArrayList<String> testKeyBuilds = queryXmlList(xml, new String(byteArray));
		String phoneTAGS = Build.TAGS;

		// This is an exact, case-sensitive match of Build.TAGS against the listed values.
		return testKeyBuilds.contains(phoneTAGS);
	}

	/**
	 * The key is derived from the two key arrays, and a nonzero code from deriveKey is returned
	 * unchanged. The ciphertext is everything after the first 256 hex characters, decrypted with
	 * the 16-byte decryptIv.
	 */
	public static CryptoResult decryptPayload(String hexPayload) {

		CryptoResult mSecretKey = CryptoUtils.deriveKey(decryptKeyPart2, decryptKeyPart1);
		if (mSecretKey.code != 0)
			return mSecretKey;

		byte[] payload = CryptoUtils.hexToBytes(hexPayload.substring(256));
		return CryptoUtils.aesDecrypt((byte) 3, (byte) 3, (byte[])mSecretKey.value, decryptIv, payload);
	}

	// verifies the first 256 hex characters as a signature over the rest, using the embedded public key
	public static boolean verifySignature(String hexPayload) throws IOException {

		// The first 256 hex characters (128 bytes) are the signature. Everything after them is the
		// signed data, and decryptPayload reads this same tail.
		byte[] encryptedDigest = CryptoUtils.hexToBytes(hexPayload.substring(256));
		byte[] digestBlock = CryptoUtils.hexToBytes(hexPayload.substring(0, 256));

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The key is the four publicKeyPart arrays joined in this order. Reordering or editing any
		// part changes the encoded key, and every signature then fails.
		stream.write(publicKeyPart1);
		stream.write(publicKeyPart2);
		stream.write(publicKeyPart3);
		stream.write(publicKeyPart4);

		// The embedded key is an encoded SubjectPublicKeyInfo (RSA); Bouncy Castle's key factory
		// and RSA digest signer check the 128-byte block against the tail's digest.
		try {
			AsymmetricKeyParameter pubKey = PublicKeyFactory.createKey(SubjectPublicKeyInfo.getInstance(stream.toByteArray()));
			RSADigestSigner signer = new RSADigestSigner(new SHA256Digest());
			signer.init(false, pubKey);
			signer.update(encryptedDigest, 0, encryptedDigest.length);
			return signer.verifySignature(digestBlock);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/**
	 * Result codes: -4607 null context, -4603 fewer than 256 characters, -4604 anything but
	 * uppercase hex, -4605 bad signature, failed decryption or unreadable XML, -4606 version below
	 * 15, -4601 a check hit, 0 no check hit. Any other exception is wrapped in CryptoResult(e).
	 */
	public static CryptoResult checkRootStatus(Context context, String hexPayload) {

		if (context == null)
			return new CryptoResult(-4607, 3);

		try {
			if (hexPayload.length() < 256)
				return new CryptoResult(-4603, 3);

			// Lowercase hex is rejected, so payloads must be sent in uppercase.
			if (!hexPayload.matches("[0-9A-F]+"))
				return new CryptoResult(-4604, 3);

			// The signature is checked before decrypting, so decryption never runs on a payload
			// that failed verification.
			if (!verifySignature(hexPayload))
				return new CryptoResult(-4605, 3);

			CryptoResult mCryptoResult = decryptPayload(hexPayload);
			if (mCryptoResult.code != 0)
				return new CryptoResult(-4605, 3);

			// The bytes are decoded with the platform default charset.
			String xmlString = new String((byte[])mCryptoResult.value);

			// Empty or non-numeric version text throws NumberFormatException. That lands in the
			// generic catch and returns CryptoResult(e), not -4605.
			int detectionApi = Integer.parseInt(queryXmlString(xmlString, AmountFormatter.versionXPath()));
			if (detectionApi < 15)
				return new CryptoResult(-4606, 3);

			// The checks short-circuit left to right. The first hit returns -4601, and later
			// checks, including the command runs, are skipped.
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

			return new CryptoResult(-4605, 3);

		} catch (InterruptedException e) {

			return new CryptoResult(e);

		} catch (Exception e) {

			return new CryptoResult(e);

		}

		return new CryptoResult(0, 3);
	}

	/**
	 * The directory under external storage is checked first. Only when it is absent are installed
	 * app labels searched for the fixed text, case-sensitively, and apps whose nonLocalizedLabel
	 * is null are passed over.
	 */
	public static boolean hasMagiskManager(Context context) {

		File ex = Environment.getExternalStorageDirectory();
		if (!new File(ex, "MagiskManager").exists()) {

			for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(9344)) {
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

		// This is a prefix match, so a listed entry also matches every package name that begins
		// with it.
		ArrayList<String> suspiciousPkg = queryXmlList(xml, AmountFormatter.packagesXPath());

		for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
			for (String pkg : suspiciousPkg) {
				if (app.packageName.startsWith(pkg))
					return true;
			}
		}

		return false;

	}

	// check suspicious stack trace
	public static boolean hasSuspiciousStackTrace(String xml) throws IOException, ParserConfigurationException, XPathExpressionException, SAXException {

		// The same package list serves as class-name prefixes checked against every frame on the
		// current thread's stack.
		ArrayList<String> prefixes = queryXmlList(xml, AmountFormatter.packagesXPath());
		for (StackTraceElement elem : Thread.currentThread().getStackTrace()) {
			for (String prefix : prefixes) {
				if (elem.getClassName().startsWith(prefix))
					return true;
			}
		}

		return false;
	}

}
