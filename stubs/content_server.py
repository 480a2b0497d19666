"""Stand-in for the app's content server, which can't be reached from here.

Serves category.php and shayari.php as the app calls them: a form-encoded POST with category_id,
answered with JSON in CommonResponce's shape, {"success", "message", "data"}. data.category holds the
rows that content.json (beside this file) keeps under the posted category_id: categories for
category.php, statuses for shayari.php. A missing or unknown category_id answers success false.

Run: python3 stubs/content_server.py [port]   (listens on 127.0.0.1, port 18080 by default)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs

DATA = json.loads((Path(__file__).parent / "content.json").read_text(encoding="utf-8"))
TABLES = {"/category.php": "category", "/shayari.php": "shayari"}


def answer(table, form):
    category_id = form.get("category_id", [""])[0]
    if not category_id:
        return {"success": False, "message": "category_id is missing", "data": None}
    rows = DATA[table].get(category_id)
    if rows is None:
        return {"success": False, "message": "No category " + category_id, "data": None}
    return {"success": True, "message": "%d found" % len(rows), "data": {"category": rows}}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        table = TABLES.get(self.path)
        if table is None:
            self.send_error(404)
            return
        length = int(self.headers.get("Content-Length", 0))
        form = parse_qs(self.rfile.read(length).decode("utf-8"))
        body = json.dumps(answer(table, form)).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 18080
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
