"""git merge driver for left-out.txt: a line stays only where neither side removed it; lines either side added stay."""
import sys
base, ours, theirs = (open(p).read().splitlines() for p in sys.argv[1:4])
b, o, t = set(base), set(ours), set(theirs)
head = [l for l in ours if l.startswith('#')]
body = sorted(((o & t) | (o - b) | (t - b)) - set(head))
open(sys.argv[2], 'w').write('\n'.join(head + body) + '\n')
