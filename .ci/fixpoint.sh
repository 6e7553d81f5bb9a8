#!/bin/bash
# Bring first-commit files into the build: take the named excluded files (or all with --all)
# off pom.xml's <excludes>, then compile again and again, putting back each file that fails,
# until the compile passes. Run from the root of a checkout (a worktree works).
# usage: .ci/fixpoint.sh --all | PATH_PREFIX...   (paths relative to src/main/java)
set -u
ROOT=$(pwd)
[ -f "$ROOT/pom.xml" ] || { echo "run from the checkout root"; exit 2; }
EX=$ROOT/target/excl.txt; mkdir -p $ROOT/target
python3 - "$ROOT" "$EX" "$@" <<'PY'
import re,sys
root,ex,args=sys.argv[1],sys.argv[2],sys.argv[3:]
p=open(root+'/pom.xml').read()
blk=re.search(r'<excludes>\n(.*?)<!--EXCLUDES-->',p,re.S).group(1)
cur=re.findall(r'<exclude>(.*?)</exclude>',blk)
if args==['--all']: keep=[]
else: keep=[e for e in cur if not any(e.startswith(a) for a in args)]
open(ex,'w').write('\n'.join(keep)+('\n' if keep else ''))
print('candidates:',len(cur)-len(keep))
PY
LOG=$ROOT/target/fp.log
for i in $(seq 1 ${ROUNDS:-15}); do
  python3 - "$ROOT" "$EX" <<'PY'
import re,sys
root,ex=sys.argv[1],sys.argv[2]
l=sorted(set(x.strip() for x in open(ex) if x.strip()))
p=open(root+'/pom.xml').read()
body=''.join('                    <exclude>%s</exclude>\n'%e for e in l)
p=re.sub(r'(<excludes>\n)(.*?)(\s*<!--EXCLUDES-->)', lambda m: m.group(1)+body+'                    <!--EXCLUDES-->', p, flags=re.S)
open(root+'/pom.xml','w').write(p)
PY
  mvn -q compile > $LOG 2>&1
  rc=$?
  new=$(grep -oE "main-src/[^ :]+\.(kt|java)" $LOG | sed 's#main-src/##' | sort -u)
  n=$(echo -n "$new" | grep -c .)
  echo "round $i rc=$rc failing=$n"
  [ $rc = 0 ] && break
  if [ $n = 0 ]; then echo "compile failed outside first-commit files (stubs/ or new classes?): see $LOG"; grep -E "ERROR|^e: " $LOG | head -30; exit 1; fi
  echo "$new" >> $EX
done
echo "excluded now: $(grep -c . $EX)"
