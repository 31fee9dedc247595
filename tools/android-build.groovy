// tools/android-build.groovy - runs inside gmavenplus-plugin at generate-sources
// (bindings: project, session, log). For an Android app built by plain Maven (no Gradle, no SDK):
//  1. Resolves the Android libraries listed in the POM property android.dependencies (g:a:v, AARs or
//     jars) with their transitive dependencies. Many AndroidX/Material/Koin POMs name AAR dependencies
//     without <type>aar</type> (Gradle reads its module metadata instead), which Maven cannot resolve;
//     so this resolves them itself: every version seen in the graph is collected, the highest version
//     of each group:artifact wins (as in Gradle) unless android.versions pins it, and an artifact that
//     is not found as .jar is fetched as .aar (and the other way round).
//  2. Unpacks every AAR (these and any that Maven resolved itself, e.g. androidx.test:monitor from
//     Robolectric) under target/aars/, patches AAPT2-only resource syntax that aapt v1 rejects, and
//     puts classes.jar, libs/*.jar and the plain jars on the class path as system-scope dependencies;
//     Maven then re-resolves the project before the next mojo that needs the class path.
//  3. Builds target/android-stub/android-stub.apk: the public framework resources of android-all that
//     Debian's framework-res.apk (API 29) lacks, at their real ids, as a second aapt -I.
//  4. Runs aapt (v1) over src/main/res and every AAR's res/: app R.java, R.txt and target/resources.ap_;
//     then writes an R.java for each library package with only the symbols of its own R.txt.
//  5. Writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
import groovy.xml.XmlSlurper
import java.util.zip.ZipFile
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.Dependency
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException

def p = project
def base = p.basedir
def target = new File(p.build.directory)
def aarRoot = new File(target, 'aars')
def frameworkRes = p.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def aapt = p.properties['android.aapt'] ?: 'aapt'
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def appAssets = new File(base, 'src/main/assets')
def genDir = new File(target, 'generated-sources/aapt')
def resApk = new File(target, 'resources.ap_')
def appPackage = new XmlSlurper().parse(manifest).@package.text()
def coords = { String s -> (s ?: '').split(/[\s,]+/).findAll { it } }

// ---------------------------------------------------------------- 0. the compiled files
// sources.txt names, one a line, the files of src/main/java that are in the build ('#' starts a comment);
// they are copied to target/included-sources, the source directory of both kotlinc and javac
def included = new File(target, 'included-sources')
included.deleteDir(); included.mkdirs()
def listed = new File(base, 'sources.txt').readLines().collect { it.replaceAll(/#.*/, '').trim() }.findAll { it }.unique()
listed.each { path ->
    def src = new File(base, path)
    if (!src.isFile()) throw new RuntimeException("sources.txt names ${path}, which is not a file")
    def rel = path.startsWith('src/main/java/') ? path.substring('src/main/java/'.length()) : path
    def dst = new File(included, rel)
    dst.parentFile.mkdirs()
    java.nio.file.Files.copy(src.toPath(), dst.toPath())
}
log.info("android-build: ${listed.size()} files from sources.txt in the build")

// ---------------------------------------------------------------- 1. resolve
def repoSystem = session.container.lookup(RepositorySystem)
def repos = p.remoteProjectRepositories
def roots = coords(p.properties['android.dependencies']).collect { it.split(':') as List }
def pins = coords(p.properties['android.versions']).collectEntries { c -> def x = c.split(':'); ["${x[0]}:${x[1]}".toString(), x[2]] }
def mavenHas = p.artifacts.findAll { it.scope != 'test' }.collectEntries { ["${it.groupId}:${it.artifactId}".toString(), it] }
def graphNodes = { root ->
    def out = [], seen = new IdentityHashMap()
    def walk
    walk = { n -> n.children.each { c -> if (!seen.containsKey(c)) { seen.put(c, true); out << c; walk(c) } } }
    walk(root); out
}
// android.exclusions: group:artifact of transitive dependencies left out (ones no registry serves)
def exclusions = coords(p.properties['android.exclusions']).collect { def x = it.split(':'); new org.eclipse.aether.graph.Exclusion(x[0], x[1], '*', '*') }
def collect = { Map managed, boolean keepAllVersions ->
    def rs = new DefaultRepositorySystemSession(session.repositorySession)
    if (keepAllVersions) rs.setDependencyGraphTransformer(null)
    def req = new CollectRequest()
    req.repositories = repos
    roots.each { g, a, v ->
        def ver = managed["${g}:${a}".toString()] ?: v
        req.addDependency(new org.eclipse.aether.graph.Dependency(new DefaultArtifact(g, a, '', 'aar', ver), 'compile', false, exclusions))
    }
    managed.each { ga, v -> ['jar', 'aar'].each { ext ->
        def (g, a) = ga.split(':')
        req.addManagedDependency(new org.eclipse.aether.graph.Dependency(new DefaultArtifact(g, a, '', ext, v), null))
    } }
    graphNodes(repoSystem.collectDependencies(rs, req).root)
}
def chosen = [:]
if (roots) {
    // pass 1: every version in the graph; the highest of each group:artifact wins, pins override
    collect(pins, true).each { n ->
        def ga = "${n.artifact.groupId}:${n.artifact.artifactId}".toString()
        if (!chosen[ga] || new ComparableVersion(n.artifact.version) > new ComparableVersion(chosen[ga])) chosen[ga] = n.artifact.version
    }
    roots.each { g, a, v -> def ga = "${g}:${a}".toString(); if (new ComparableVersion(v) > new ComparableVersion(chosen[ga])) chosen[ga] = v }
    // Gradle aligns library families through module metadata constraints; here: every artifact of a group
    // named in android.alignGroups is raised to the group's highest version where that version exists
    coords(p.properties['android.alignGroups']).each { grp ->
        def members = chosen.findAll { ga, v -> ga.startsWith(grp + ':') }
        if (!members) return
        def top = members.values().max { new ComparableVersion(it) }
        members.each { ga, v ->
            if (v == top) return
            def (g, a) = ga.split(':')
            try {
                repoSystem.resolveArtifact(session.repositorySession, new ArtifactRequest(new DefaultArtifact(g, a, '', 'pom', top), repos, null))
                chosen[ga] = top
            } catch (Exception e) { log.debug("android-build: ${ga}:${top} not available, keeping ${v}") }
        }
    }
    chosen.putAll(pins)
}
def resolveOne = { art ->
    def tries = [art.extension] + (art.extension == 'aar' ? ['jar'] : ['aar'])
    for (ext in tries) {
        try {
            def a = new DefaultArtifact(art.groupId, art.artifactId, art.classifier, ext, art.version)
            return repoSystem.resolveArtifact(session.repositorySession, new ArtifactRequest(a, repos, null)).artifact
        } catch (ArtifactResolutionException e) { /* try the other extension */ }
    }
    throw new RuntimeException("cannot resolve ${art} as jar or aar")
}
def resolved = []   // [groupId, artifactId, version, extension, file]
def done = new HashSet()
if (roots) {
    // pass 2: the graph again, every group:artifact managed to its chosen version
    collect(chosen, false).each { n ->
        def a = n.artifact
        def ga = "${a.groupId}:${a.artifactId}".toString()
        if (mavenHas.containsKey(ga)) {   // what Maven resolved itself (compile/runtime/provided) wins
            if (new ComparableVersion(a.version) > new ComparableVersion(mavenHas[ga].version))
                log.warn("android-build: ${ga}: Android libraries want ${a.version}, Maven has ${mavenHas[ga].version}")
            return
        }
        if (!done.add(ga)) return
        def r = resolveOne(a)
        resolved << [r.groupId, r.artifactId, r.version, r.extension, r.file]
    }
}
p.artifacts.findAll { it.type == 'aar' }.each { a ->   // AARs that Maven resolved (e.g. androidx.test:monitor)
    if (done.add("${a.groupId}:${a.artifactId}".toString())) resolved << [a.groupId, a.artifactId, a.version, 'aar', a.file]
}

// ---------------------------------------------------------------- 2. unpack, patch res, class path
def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry " + e.name)
            if (e.directory) { out.mkdirs() } else {
                out.parentFile.mkdirs()
                out.withOutputStream { os -> os << z.getInputStream(e) }
            }
        }
    }
}
// aapt v1 (Debian, Android 10) does not know some AAPT2-era resource syntax: rewrite it in the AARs
def rewrite = { File f, Closure c -> def t = f.getText('UTF-8'); def n = c(t); if (n != t) f.setText(n, 'UTF-8') }
def fixRes = { File resDir ->
    if (!resDir.isDirectory()) return
    def xmls = []
    resDir.eachDir { d -> d.eachFileMatch(~/.*\.xml/) { xmls << it } }
    // <macro name="m">value</macro> (material >= 1.6): inline the values of @macro/m, drop the definitions
    def macroTag = ~/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/
    def macros = [:]
    xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        rewrite(f) { String t ->
            def m = macroTag.matcher(t)
            while (m.find()) macros[m.group(1)] = m.group(2).trim()
            t.replaceAll(macroTag, '')
        }
    }
    def expand = { String t -> 10.times { t = t.replaceAll(/@macro\/(\w+)/) { all, n -> macros.containsKey(n) ? macros[n] : all } }; t }
    xmls.each { f ->
        rewrite(f) { String t ->
            if (macros) t = expand(t)
            if (f.parentFile.name.startsWith('values'))
                t.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')              // <id name=".."/>
                 .replaceAll(/<dimen(\s+name="[^"]*")\s*>([^<]*%)<\/dimen>/, '<item type="dimen" format="fraction"$1>$2</item>')  // 30% dimen
                 .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/, '<attr $1')      // format= on android: attrs
                 .replaceAll(/<attr\s+(name="android:[^"]*")\s+format="[^"]*"/, '<attr $1')
            else
                t.replace('"@id/', '"@+id/')                                                    // forward id references
        }
    }
}
def existing = p.dependencies.collect { "${it.groupId}:${it.artifactId}".toString() } as Set
def addSystemDep = { String g, String aid, String v, File f ->
    if (!existing.add("${g}:${aid}".toString())) return
    def d = new Dependency()
    d.groupId = g; d.artifactId = aid; d.version = v; d.type = 'jar'; d.scope = 'system'; d.systemPath = f.absolutePath
    p.model.addDependency(d)
}
def libs = []
resolved.sort { it[0] + ':' + it[1] }.each { g, a, v, ext, File file ->
    if (ext != 'aar') { addSystemDep(g, a, v, file); return }
    def dir = new File(aarRoot, "${g}_${a}")
    def stamp = new File(dir, '.unpacked-from')
    if (!stamp.exists() || stamp.text != file.absolutePath) {
        dir.deleteDir(); dir.mkdirs()
        unzip(file, dir)
        fixRes(new File(dir, 'res'))
        stamp.text = file.absolutePath
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) addSystemDep(g, a, v, classes)
    def libsDir = new File(dir, 'libs')
    if (libsDir.isDirectory()) libsDir.eachFileMatch(~/.*\.jar/) { f -> addSystemDep(g, "${a}_${f.name}", v, f) }
    def mf = new File(dir, 'AndroidManifest.xml')
    libs << [id: "${g}:${a}:${v}", dir: dir, pkg: mf.exists() ? new XmlSlurper().parse(mf).@package.text() : null,
             res: new File(dir, 'res'), rtxt: new File(dir, 'R.txt')]
}
p.setDependencyArtifacts(null)   // makes Maven resolve the project again, now with the system-scope jars
new File(target, 'android-libraries.txt').text = resolved.collect { it[0..3].join(':') }.sort().join('\n') + '\n'
log.info("android-build: ${resolved.size()} Android libraries (${libs.size()} AARs) on the class path, see target/android-libraries.txt")

// ---------------------------------------------------------------- 3. framework stub
// framework-res.apk is API 29; newer libraries name framework resources added later (android:lStar in
// androidx.core >= 1.7, @android:color/system_* in material >= 1.6, ...). A small extra "android"
// package holds every public resource of android-all (the SDK the tests run) that framework-res.apk
// lacks, at its real id, so aapt resolves those names to the ids that the runtime framework has.
def stubApk = null
def androidAll = p.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }?.file
if (androidAll && p.properties['android.frameworkStub'] != 'false') {
    def stubDir = new File(target, 'android-stub')
    stubApk = new File(stubDir, 'android-stub.apk')
    def stamp = new File(stubDir, '.from')
    if (!stubApk.exists() || !stamp.exists() || stamp.text != androidAll.path + ' ' + frameworkRes) {
        stubDir.deleteDir(); new File(stubDir, 'res/values').mkdirs()
        def haveNames = [:].withDefault { new HashSet() }, typeCode = [:]
        def dump = [aapt, 'dump', 'resources', frameworkRes].execute()
        def specLine = ~/spec resource 0x([0-9a-f]{8}) android:([\w-]+)\/(\S+?):/
        dump.consumeProcessErrorStream(new StringBuffer())
        dump.inputStream.eachLine { l -> def m = specLine.matcher(l); if (m.find()) {
            def id = Long.parseLong(m.group(1), 16).intValue()
            haveNames[m.group(2)] << m.group(3); typeCode[m.group(2)] = (id >>> 16) & 0xff
        } }
        dump.waitFor()
        def defs = [attr: { n -> "<attr name=\"${n}\" format=\"reference|color|boolean|integer|float|dimension|fraction|string\"/>" },
                    color: { n -> "<color name=\"${n}\">#00000000</color>" }, dimen: { n -> "<dimen name=\"${n}\">0dp</dimen>" },
                    string: { n -> "<string name=\"${n}\">${n}</string>" }, integer: { n -> "<integer name=\"${n}\">0</integer>" },
                    bool: { n -> "<bool name=\"${n}\">false</bool>" }, id: { n -> "<item type=\"id\" name=\"${n}\"/>" },
                    style: { n -> "<style name=\"${n}\"/>" }, drawable: { n -> "<drawable name=\"${n}\">#00000000</drawable>" }]
        def cl = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
        def xml = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        def count = 0
        defs.each { type, def_ ->
            def c
            try { c = cl.loadClass("android.R\$${type}") } catch (ClassNotFoundException e) { return }
            c.declaredFields.findAll { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == int.class }.each { f ->
                def id = f.getInt(null)
                def name = type == 'style' ? f.name.replace('_', '.') : f.name
                // resources made public in API 33+ have other type codes (0x01b7....): aapt v1 can't mix them
                if (haveNames[type].contains(name) || (id >>> 24) != 1 || ((id >>> 16) & 0xff) != typeCode[type]) return
                xml << '  ' << def_(name) << '\n  <public type="' << type << '" name="' << name << '" id="0x' << Integer.toHexString(id) << '"/>\n'
                count++
            }
        }
        cl.close()
        xml << '</resources>\n'
        new File(stubDir, 'res/values/public.xml').text = xml.toString()
        new File(stubDir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
        def sp = [aapt, 'package', '-f', '-x', '-M', new File(stubDir, 'AndroidManifest.xml').path,
                  '-S', new File(stubDir, 'res').path, '-F', stubApk.path].execute()
        def so = new StringBuffer(), se = new StringBuffer()
        sp.consumeProcessOutput(so, se)
        if (sp.waitFor() != 0) { log.error(se.toString()); throw new RuntimeException('aapt failed to build the framework stub') }
        stamp.text = androidAll.path + ' ' + frameworkRes
        log.info("android-build: framework stub with ${count} resources newer than ${frameworkRes}")
    }
}

// ---------------------------------------------------------------- 4. aapt
def resDirs = [appRes] + libs.collect { it.res }.findAll { it.isDirectory() && it.list().length > 0 }
def symDir = new File(target, 'aapt-symbols')
genDir.deleteDir(); genDir.mkdirs(); symDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '--output-text-symbols', symDir.path,
           '-F', resApk.path]
if (stubApk) cmd += ['-I', stubApk.path]
resDirs.each { cmd += ['-S', it.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
new File(target, 'aapt-command.txt').text = cmd.join(' ') + '\n'
def proc = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
proc.consumeProcessOutput(out, err)
def rc = proc.waitFor()
if (out) log.info(out.toString())
if (rc != 0) { log.error(err.readLines().findAll { !it.contains('ResourceType W') }.join('\n')); throw new RuntimeException("aapt failed with exit code ${rc}") }
def warnings = err.readLines().findAll { !it.contains('ResourceType W') && !it.startsWith('warning: Package not found for resource #01') }
if (warnings) log.warn(warnings.join('\n'))

def symLine = ~/^(int(?:\[\])?) (\w+) (\w+) (.*)$/
def appSyms = [:]
new File(symDir, 'R.txt').eachLine { l -> def m = symLine.matcher(l); if (m.matches()) appSyms["${m.group(2)}/${m.group(3)}".toString()] = m.group(4) }
def byPkg = [:].withDefault { new TreeMap() }   // package -> type -> name -> field
def missingSyms = []
libs.findAll { it.pkg && it.pkg != appPackage && it.rtxt.isFile() }.each { lib ->
    lib.rtxt.eachLine { l ->
        def m = symLine.matcher(l)
        if (!m.matches()) return
        def v = appSyms["${m.group(2)}/${m.group(3)}".toString()]
        if (v == null) { missingSyms << "${lib.id}: ${m.group(2)}/${m.group(3)}".toString(); return }   // from an older dependency version
        byPkg[lib.pkg].computeIfAbsent(m.group(2)) { new TreeMap() }[m.group(3)] = "public static ${m.group(1)} ${m.group(3)} = ${v};".toString()
    }
}
byPkg.each { pkg, types ->
    def f = new File(genDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "package ${pkg};\n\n/** Generated by tools/android-build.groovy from the library's R.txt. */\npublic final class R {\n"
        types.each { type, fields ->
            w << "    public static final class ${type} {\n"
            fields.values().each { w << "        ${it}\n" }
            w << "    }\n"
        }
        w << "}\n"
    }
}
p.addCompileSourceRoot(genDir.path)
if (missingSyms) {
    new File(target, 'aapt-symbols/missing-library-symbols.txt').text = missingSyms.join('\n') + '\n'
    log.info("android-build: ${missingSyms.size()} library R.txt symbols are not in the app's resources (see target/aapt-symbols/missing-library-symbols.txt)")
}

// ---------------------------------------------------------------- 5. Robolectric
def cfg = new File(p.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_resource_apk'] = resApk.absolutePath
props['android_custom_package'] = appPackage
cfg.withWriter { w -> props.store(w, 'written by tools/android-build.groovy') }
log.info("android-build: aapt ok (${resDirs.size()} res dirs, R for ${byPkg.size()} library packages), wrote ${cfg}")
